package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.widget.SeekBar;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.TimeFormatter;

class VideoSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PbVideoActivity activity;

  VideoSeekBarListener(PbVideoActivity paramPbVideoActivity)
  {
    this.activity = paramPbVideoActivity;
  }

  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Seek bar units are hundredths, so they are divided by 100 before formatting.
    this.activity.timeText.setText(TimeFormatter.formatTime(paramInt / 100));
  }

  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar)
  {
    this.activity.autoPlay = false;
    // Saves the position the drag started from, to restore it if the seek is refused.
    this.activity.lastSeekProgress = paramSeekBar.getProgress();
  }

  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    this.activity.timeText.setText(TimeFormatter.formatTime(paramSeekBar.getProgress() / 100));
    // The seek target is the progress in full units; for example, progress 1250 is 12.5.
    if (this.activity.playbackController.seekTo(paramSeekBar.getProgress() / 100.0D))
    {
      try
      {
        // This blocks the UI thread for half a second after a seek is accepted.
        Thread.sleep(500L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
      // An accepted seek becomes the new position to fall back to.
      this.activity.lastSeekProgress = paramSeekBar.getProgress();
    }
    else
    {
      // seek refused: jump back to the last accepted position
      paramSeekBar.setProgress(this.activity.lastSeekProgress);
      if (this.activity.errorToast == null)
      {
        this.activity.errorToast = Toast.makeText(this.activity, R.string.txt_oprerror, 0);
      }
      else
      {
        this.activity.errorToast.setText(R.string.txt_oprerror);
        this.activity.errorToast.setDuration(0);
      }
      this.activity.errorToast.show();
    }
    // Progress updates resume in both cases.
    this.activity.autoPlay = true;
  }
}
