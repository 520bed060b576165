package com.garnevan.jack.garnevan_aerial.WifiCam.activity;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class StatusCallback
  implements EventListener
{
  final PbVideoActivity activity;

  public StatusCallback(PbVideoActivity paramPbVideoActivity)
  {
    this.activity = paramPbVideoActivity;
  }

  @Override
  public void onEvent(Event paramEvent)
  {
    // Passes b() to the handler as message 263.
    this.activity.playbackHandler.obtainMessage(263, paramEvent.getIntValue(), 0).sendToTarget();
  }
}
