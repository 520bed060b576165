package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

/**
 * Only closes the message dialog and takes no further action.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
    final MenuController controller;

    DismissClickListener2(MenuController controller) {
        this.controller = controller;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
