/*
 * Main-thread side of the connect flow, keyed by msg.what: 6 shows a non-cancelable spinner with
 * the connecting text, 0 dismisses it and opens the camera screen, 1 dismisses it and shows the
 * Wi-Fi prompt, and any other code is ignored. Cases 0 and 1 rely on case 6 having run first,
 * since progressDialog is null until then.
 */
package com.garnevan.jack.garnevan_aerial;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class NetworkHandler extends Handler {
    final NetworkActivity networkActivity;

    NetworkHandler(NetworkActivity activity) {
        this.networkActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.networkActivity.progressDialog.dismiss();
                this.networkActivity.openCameraActivity();
                return;
            case 1:
                this.networkActivity.progressDialog.dismiss();
                this.networkActivity.showWifiPrompt();
                return;
            case 6:
                this.networkActivity.progressDialog = new ProgressDialog(this.networkActivity);
                this.networkActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.networkActivity.progressDialog.setMessage(this.networkActivity.getString(R.string.connecting));
                this.networkActivity.progressDialog.setCancelable(false);
                this.networkActivity.progressDialog.show();
                return;
            default:
                return;
        }
    }
}
