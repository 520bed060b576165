package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

/**
 * Closes the time-lapse interval dialog and applies the chosen row on a background thread.
 */
class ValueClickListener implements DialogInterface.OnClickListener {
    final MenuController controller;

    ValueClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new ValueSetThread(this, which).start();
    }
}
