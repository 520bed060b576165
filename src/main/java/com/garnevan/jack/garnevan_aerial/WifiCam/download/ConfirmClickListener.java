package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

/**
 * When confirmed, runs the card format thread that reports to the controller's cameraHandler.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MenuController controller;

    ConfirmClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new ConnectionCheckThread(this.controller.cameraHandler).start();
    }
}
