package com.garnevan.jack.garnevan_aerial.WifiCam.activity;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class ProgressCallback
  implements EventListener
{
  final PbVideoActivity activity;

  public ProgressCallback(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onEvent(Event event)
  {
    // The event's double value is scaled by 100 and passed as arg2; its int value goes in arg1.
    int bufferedProgress = (int) (event.getDoubleValue() * 100.0D);
    this.activity.playbackHandler.obtainMessage(264, event.getIntValue(), bufferedProgress).sendToTarget();
  }
}
