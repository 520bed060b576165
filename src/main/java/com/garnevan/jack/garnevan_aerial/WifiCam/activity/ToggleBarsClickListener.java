/*
 * Tap handler that shows or hides the playback controls, time labels and seek bar as one group.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

class ToggleBarsClickListener
  implements View.OnClickListener
{
  final PbVideoActivity activity;

  ToggleBarsClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // controlsHidden is true while the controls are hidden, and each tap toggles it.
    if (this.activity.controlsHidden)
    {
      this.activity.controlLayout.setVisibility(View.VISIBLE);
      this.activity.timeText.setVisibility(View.VISIBLE);
      this.activity.durationText.setVisibility(View.VISIBLE);
      this.activity.seekBar.setVisibility(View.VISIBLE);
      // Only this flag decides the next tap's direction; the views' own visibility is never read.
      this.activity.controlsHidden = false;
    }
    else
    {
      // Hiding uses GONE, so these views also give up their layout space.
      this.activity.controlLayout.setVisibility(View.GONE);
      this.activity.timeText.setVisibility(View.GONE);
      this.activity.durationText.setVisibility(View.GONE);
      this.activity.seekBar.setVisibility(View.GONE);
      this.activity.controlsHidden = true;
    }
  }
}
