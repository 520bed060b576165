package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

/**
 * Closes the time-lapse duration dialog and applies the chosen row on a background thread.
 */
class QualityClickListener implements DialogInterface.OnClickListener {
    final MenuController controller;

    QualityClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new QualitySetThread(this, which).start();
    }
}
