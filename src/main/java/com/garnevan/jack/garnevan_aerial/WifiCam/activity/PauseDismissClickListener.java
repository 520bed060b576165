/*
 * Dialog button handler that resets playState to 2, the stopped state, and then dismisses the
 * dialog, the same as CancelDialogClickListener.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class PauseDismissClickListener
  implements DialogInterface.OnClickListener
{
  final PbVideoActivity activity;

  PauseDismissClickListener(PbVideoActivity activity)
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
