package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

/**
 * Cancels the photo download and posts message 6 to the activity only when the camera accepts the
 * cancel; otherwise the click does nothing.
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
