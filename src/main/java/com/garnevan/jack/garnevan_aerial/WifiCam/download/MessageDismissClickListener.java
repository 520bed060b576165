/*
 * Positive-button handler for the no-SD-card message. It dismisses the dialog and changes no other
 * state.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

class MessageDismissClickListener implements DialogInterface.OnClickListener {
    final MenuController controller;

    MessageDismissClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
