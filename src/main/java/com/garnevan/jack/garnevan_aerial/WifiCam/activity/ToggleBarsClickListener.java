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
      this.activity.controlLayout.setVisibility(0);
      this.activity.timeText.setVisibility(0);
      this.activity.durationText.setVisibility(0);
      this.activity.seekBar.setVisibility(0);
      this.activity.controlsHidden = false;
    }
    else
    {
      this.activity.controlLayout.setVisibility(8);
      this.activity.timeText.setVisibility(8);
      this.activity.durationText.setVisibility(8);
      this.activity.seekBar.setVisibility(8);
      this.activity.controlsHidden = true;
    }
  }
}
