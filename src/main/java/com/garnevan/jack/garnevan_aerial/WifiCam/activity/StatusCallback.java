package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

public class StatusCallback
  implements com.lannotix.wificam.a.d
{
  final PbVideoActivity activity;

  public StatusCallback(PbVideoActivity paramPbVideoActivity)
  {
    this.activity = paramPbVideoActivity;
  }

  @Override
  public void a(com.lannotix.wificam.a.b.c paramEvent)
  {
    // Passes b() to the handler as message 263.
    this.activity.playbackHandler.obtainMessage(263, paramEvent.b(), 0).sendToTarget();
  }
}
