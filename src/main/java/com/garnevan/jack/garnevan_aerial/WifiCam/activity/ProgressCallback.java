package com.garnevan.jack.garnevan_aerial.WifiCam.activity;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class ProgressCallback
  implements EventListener
{
  final PbVideoActivity activity;

  public ProgressCallback(PbVideoActivity paramPbVideoActivity)
  {
    this.activity = paramPbVideoActivity;
  }

  @Override
  public void onEvent(Event paramEvent)
  {
    // The value of c() is scaled by 100 and passed as arg2; b() goes in arg1.
    int i = Double.valueOf(paramEvent.getDoubleValue() * 100.0D).intValue();
    this.activity.playbackHandler.obtainMessage(264, paramEvent.getIntValue(), i).sendToTarget();
  }
}
