package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

public class ProgressCallback
  implements com.lannotix.wificam.a.d
{
  final PbVideoActivity activity;

  public ProgressCallback(PbVideoActivity paramPbVideoActivity)
  {
    this.activity = paramPbVideoActivity;
  }

  @Override
  public void a(com.lannotix.wificam.a.b.c paramEvent)
  {
    // The value of c() is scaled by 100 and passed as arg2; b() goes in arg1.
    int i = Double.valueOf(paramEvent.c() * 100.0D).intValue();
    this.activity.playbackHandler.obtainMessage(264, paramEvent.b(), i).sendToTarget();
  }
}
