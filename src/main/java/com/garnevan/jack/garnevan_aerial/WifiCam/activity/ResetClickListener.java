/*
 * Stop button handler. When playback is already stopped it only rewinds the seek bar. Otherwise it
 * asks playbackController to stop and, on success, resets autoPlay, progress, icon and state to
 * stopped (2).
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;

class ResetClickListener
  implements View.OnClickListener
{
  final PbVideoActivity activity;

  ResetClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.playState == 2)
    {
      this.activity.seekBar.setProgress(0);
    }
    else if (!this.activity.playbackController.stop())
    {
      if (this.activity.errorToast == null)
      {
        this.activity.errorToast = Toast.makeText(this.activity, R.string.txt_oprerror, Toast.LENGTH_SHORT);
      }
      else
      {
        this.activity.errorToast.setText(R.string.txt_oprerror);
        this.activity.errorToast.setDuration(0);
      }
      this.activity.errorToast.show();
    }
    else
    {
      // autoPlay is cleared first, so PlaybackProgressListener drops any progress that still
      // arrives while playState is 1.
      this.activity.autoPlay = false;
      this.activity.stopPlayback();
      this.activity.playPauseButton.setBackgroundResource(R.mipmap.btn_pb_play);
      this.activity.seekBar.setProgress(0);
      this.activity.seekBar.setSecondaryProgress(0);
      this.activity.setProgressVisible(false);
      this.activity.playState = 2;
    }
  }
}
