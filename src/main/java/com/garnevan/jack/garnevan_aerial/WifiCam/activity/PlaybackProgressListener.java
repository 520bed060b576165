/*
 * Forwards playback progress to the handler as message 8217. It does so only while playing with
 * autoPlay set, so pauses and seek-bar drags are not overwritten.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.ProgressListener;

class PlaybackProgressListener
  implements ProgressListener
{
  final PbVideoActivity activity;

  PlaybackProgressListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgress(double ratio)
  {
    if ((this.activity.playState == 1) && (this.activity.autoPlay))
    {
      this.activity.lastProgressRatio = ratio;
      // The ratio is scaled by 100 and truncated, so 0.4567 becomes 45.
      int progress = (int) (this.activity.lastProgressRatio * 100.0D);
      this.activity.playbackHandler.obtainMessage(8217, progress, 0).sendToTarget();
    }
  }
}
