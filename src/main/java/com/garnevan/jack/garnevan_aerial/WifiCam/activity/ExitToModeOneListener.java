/*
 * Sets the activity's request id to 1 and dismisses the clicked dialog, the same steps
 * ExitToModeOneDialogListener takes.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class ExitToModeOneListener implements DialogInterface.OnClickListener{

    final PbPhotoActivity activity;

    ExitToModeOneListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sRequestId = 1;
        dialog.dismiss();
    }
}
