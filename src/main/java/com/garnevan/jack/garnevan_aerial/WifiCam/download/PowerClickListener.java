package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

/**
 * Closes the white balance dialog and applies the chosen row on a background thread.
 */
class PowerClickListener implements DialogInterface.OnClickListener {
    final MenuController controller;

    PowerClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new PowerSetThread(this, which).start();
    }
}
