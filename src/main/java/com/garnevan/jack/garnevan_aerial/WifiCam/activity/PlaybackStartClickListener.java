/*
 * Confirm handler that starts downloading the current video. It stops playback, resets
 * downloadPercent, runs PbVideoDownloadTask on a fresh single-thread executor and shows a progress
 * dialog.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import com.garnevan.jack.garnevan_aerial.R;

import java.util.Timer;
import java.util.concurrent.Executors;

class PlaybackStartClickListener
  implements DialogInterface.OnClickListener
{
  final PbVideoActivity activity;

  PlaybackStartClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.stopPlayback();
    this.activity.downloadPercent = 0L;
    this.activity.executor = Executors.newSingleThreadExecutor();
    this.activity.playbackFuture = this.activity.executor.submit(new PbVideoDownloadTask(this.activity), null);
    this.activity.showProgressDialog(R.string.dialog_starting_download);
    // A new Timer is created for each download and kept in progressTimer. FileSizeTimerTask first
    // runs with no delay, so the dialog gets a reading at once.
    this.activity.progressTimer = new Timer();
    // report the download progress once a second
    this.activity.progressTimer.schedule(new FileSizeTimerTask(this.activity), 0L, 1000L);
  }
}
