/*
 * Handles the continue button of the quit dialog: it clears the owner's quitDialog reference, so
 * showQuitDialog can build a new dialog later.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

class DialogResetListener implements android.content.DialogInterface.OnClickListener {
    final DownloadManager owner;

    DialogResetListener(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.quitDialog = null;
    }
}
