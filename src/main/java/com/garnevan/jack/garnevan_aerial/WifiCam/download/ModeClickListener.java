package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

/**
 * Closes the upside dialog and applies the chosen row on a background thread.
 */
class ModeClickListener implements DialogInterface.OnClickListener {
    final MenuController controller;

    ModeClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The setting is applied off the UI thread because setValueByIndex may block.
        new ModeSetThread(this, which).start();
    }
}
