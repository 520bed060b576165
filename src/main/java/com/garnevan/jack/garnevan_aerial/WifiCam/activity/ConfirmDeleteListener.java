package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

/**
 * Posts message 6 to the activity only while the camera connection is up; otherwise the click does
 * nothing.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final PbPhotoActivity activity;
    ConfirmDeleteListener(PbPhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.mediaFileManager.cancelDownload()) {
            activity.sendMessage(6, 0, 0, null);
        }
    }
}
