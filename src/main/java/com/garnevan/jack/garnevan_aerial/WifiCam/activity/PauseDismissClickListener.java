package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and puts the player back in state 2, so the controls act again.
 */
class PauseDismissClickListener
  implements DialogInterface.OnClickListener
{
  final PbVideoActivity activity;

  PauseDismissClickListener(PbVideoActivity paramPbVideoActivity)
  {
    this.activity = paramPbVideoActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.playState = 2;
    paramDialogInterface.dismiss();
  }
}
