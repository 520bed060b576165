package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;
import android.widget.Toast;

class ModeClickListener
  implements View.OnClickListener
{
  final PbVideoActivity activity;

  ModeClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Only allowed while stopped; 260 marks the download flow, and the cancel listeners set the
    // state back to 2.
    if (this.activity.playState != 2)
    {
      if (this.activity.toast == null)
        this.activity.toast = Toast.makeText(this.activity, "Operation do not be allowed!Please stop playing video!", Toast.LENGTH_SHORT);
      this.activity.toast.show();
    }
    else
    {
      this.activity.playState = 260;
      this.activity.showDownloadDialog();
    }
  }
}
