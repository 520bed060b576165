/*
 * Negative-button handler for the format confirmation dialog. Its click body runs no code, and
 * AlertDialog's own button handling closes the dialog.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MenuController controller;

    CancelClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
