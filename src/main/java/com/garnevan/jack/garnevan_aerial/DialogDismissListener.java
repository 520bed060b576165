/*
 * Closes the dialog whose button was pressed; NetworkActivity.showWifiPrompt attaches it to the OK
 * button of its non-cancelable dialog.
 */
package com.garnevan.jack.garnevan_aerial;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NetworkActivity networkActivity;

    DialogDismissListener(NetworkActivity activity) {
        this.networkActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
