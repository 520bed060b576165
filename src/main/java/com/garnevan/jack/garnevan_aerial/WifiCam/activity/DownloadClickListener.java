/*
 * Confirm-button handler. It stops playback, shows a verifying progress dialog and hands
 * VerifyTask to a fresh single-thread executor, keeping the returned future in playbackFuture.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import com.garnevan.jack.garnevan_aerial.R;

import java.util.concurrent.Executors;

/**
 * Confirms the delete: stops playback, then deletes the file on a new single-thread executor.
 */
class DownloadClickListener
  implements DialogInterface.OnClickListener
{
  final PbVideoActivity activity;

  DownloadClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.stopPlayback();
    this.activity.showProgressDialog(R.string.dialog_verifying_video);
    // A new executor is created on every confirmation and replaces the activity's field.
    // playbackFuture is the future that StopDownloadClickListener cancels.
    this.activity.executor = Executors.newSingleThreadExecutor();
    this.activity.playbackFuture = this.activity.executor.submit(new VerifyTask(this.activity), null);
  }
}
