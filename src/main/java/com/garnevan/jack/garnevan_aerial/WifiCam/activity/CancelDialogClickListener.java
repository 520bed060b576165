/*
 * Dialog button handler that puts the video screen back into the stopped state (2) and closes the
 * dialog, so the buttons that require state 2 accept taps again.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class CancelDialogClickListener
  implements DialogInterface.OnClickListener
{
  final PbVideoActivity activity;

  CancelDialogClickListener(PbVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.playState = 2;
    dialog.dismiss();
  }
}
