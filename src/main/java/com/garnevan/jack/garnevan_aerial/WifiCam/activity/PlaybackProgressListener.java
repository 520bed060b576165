package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.ProgressListener;

class PlaybackProgressListener
  implements ProgressListener
{
  final PbVideoActivity activity;

  PlaybackProgressListener(PbVideoActivity paramPbVideoActivity)
  {
    this.activity = paramPbVideoActivity;
  }

  @Override
  public void onProgress(double paramDouble)
  {
    // Progress moves the bar only while playing and not while the user is dragging.
    if ((this.activity.playState == 1) && (this.activity.autoPlay))
    {
      this.activity.lastProgressRatio = paramDouble;
      // The ratio is scaled by 100 and truncated by intValue.
      int i = Double.valueOf(this.activity.lastProgressRatio * 100.0D).intValue();
      this.activity.playbackHandler.obtainMessage(8217, i, 0).sendToTarget();
    }
  }
}
