/*
 * Cancel handler for a running download. It interrupts the task in playbackFuture and posts
 * message 272 with no arguments. playbackFuture must already be set.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class StopDownloadClickListener
  implements DialogInterface.OnClickListener
{
  final PbVideoActivity activity;

  StopDownloadClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.playbackFuture.cancel(true);
    this.activity.playbackHandler.obtainMessage(272, 0, 0, null).sendToTarget();
  }
}
