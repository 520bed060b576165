/*
 * Seek bar listener. The time label follows the bar as it moves, and on release the position is
 * sent to playbackController. While the finger is down autoPlay is false, so progress updates do
 * not move the bar. A refused seek snaps the bar back to lastSeekProgress.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.widget.SeekBar;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.TimeFormatter;

class VideoSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PbVideoActivity activity;

  VideoSeekBarListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress is divided by 100 before formatting, the same scale the duration label uses.
    this.activity.timeText.setText(TimeFormatter.formatTime(progress / 100));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
    this.activity.autoPlay = false;
    this.activity.lastSeekProgress = seekBar.getProgress();
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    this.activity.timeText.setText(TimeFormatter.formatTime(seekBar.getProgress() / 100));
    // The seek target is progress / 100.0 as a double, so 4550 seeks to 45.5.
    if (this.activity.playbackController.seekTo(seekBar.getProgress() / 100.0D))
    {
      try
      {
        // Waits 500 ms before recording the new position and turning autoPlay back on.
        Thread.sleep(500L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      this.activity.lastSeekProgress = seekBar.getProgress();
    }
    else
    {
      // seek refused: jump back to the last accepted position
      seekBar.setProgress(this.activity.lastSeekProgress);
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
    // autoPlay is turned back on whether the seek succeeded or failed.
    this.activity.autoPlay = true;
  }
}
