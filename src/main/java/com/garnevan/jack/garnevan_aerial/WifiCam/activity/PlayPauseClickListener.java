/*
 * Play/pause button handler that advances a three-state machine on playState: stopped starts the
 * current file, paused resumes and playing pauses. Each transition calls playbackController first
 * and changes the icon and state only if that call reports success. A failure shows errorToast,
 * which is created once and then reused. Starting also sizes the seek bar and the duration label
 * from the controller's duration and begins the activity's progress updates.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.TimeFormatter;
import com.lannotix.wificam.api.model.FileInfo;

class PlayPauseClickListener
  implements View.OnClickListener
{
  final PbVideoActivity activity;

  PlayPauseClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // play states: 2 = stopped, 1 = playing, 3 = paused
    if (this.activity.playState == 2)
    {
      // curIndex selects the file from fileList, so it must be a valid index there.
      FileInfo fileInfo = (FileInfo)this.activity.fileList.get(this.activity.curIndex);
      if (!this.activity.playbackController.play(fileInfo))
      {
        if (this.activity.errorToast == null)
        {
          this.activity.errorToast = Toast.makeText(this.activity, R.string.txt_oprerror, Toast.LENGTH_SHORT);
        }
        else
        {
          this.activity.errorToast.setText(R.string.txt_oprerror);
          // Duration 0 equals Toast.LENGTH_SHORT, matching the value used at creation.
          this.activity.errorToast.setDuration(0);
        }
        this.activity.errorToast.show();
      }
      else
      {
        // autoPlay lets PlaybackProgressListener forward progress. The seek bar clears it while
        // the user drags.
        this.activity.autoPlay = true;
        int i = this.activity.playbackController.getDuration();
        this.activity.playPauseButton.setBackgroundResource(R.mipmap.btn_pb_pause);
        // The seek bar uses the raw duration as its maximum, and the label is formatted from i /
        // 100, so 12345 passes 123.
        this.activity.seekBar.setMax(i);
        this.activity.durationText.setText(TimeFormatter.formatTime(i / 100));
        // durationProgress is set to the duration, not to zero.
        this.activity.durationProgress = i;
        this.activity.startPlayback();
        // Only a successful play moves the state to 1. On failure it stays 2.
        this.activity.playState = 1;
      }
    }
    else if (this.activity.playState == 3)
    {
      if (!this.activity.playbackController.resume())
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
        this.activity.autoPlay = true;
        this.activity.playPauseButton.setBackgroundResource(R.mipmap.btn_pb_pause);
        // Resuming keeps the existing seek bar range and duration label.
        this.activity.playState = 1;
      }
    }
    else if (this.activity.playState == 1)
    {
      if (!this.activity.playbackController.pause())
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
        this.activity.playPauseButton.setBackgroundResource(R.mipmap.btn_pb_play);
        // autoPlay stays true on pause. PlaybackProgressListener still drops progress because
        // playState is no longer 1.
        this.activity.playState = 3;
      }
    }
  }
}
