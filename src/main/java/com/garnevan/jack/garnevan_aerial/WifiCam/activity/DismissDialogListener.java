/*
 * Dismisses the dialog whose button was clicked; it serves as the Exit button of the EXIF info
 * dialog.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final ExifInfoClickListener exifListener;

    DismissDialogListener(ExifInfoClickListener exifListener) {
        this.exifListener = exifListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
