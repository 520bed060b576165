package com.garnevan.jack.garnevan_aerial.WifiCam.activity;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class StatusCallback
  implements EventListener
{
  final PbVideoActivity activity;

  public StatusCallback(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onEvent(Event event)
  {
    // Passes the event's int value to the handler as message 263.
    this.activity.playbackHandler.obtainMessage(263, event.getIntValue(), 0).sendToTarget();
  }
}
