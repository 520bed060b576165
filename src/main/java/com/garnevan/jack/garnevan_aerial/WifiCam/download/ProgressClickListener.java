/*
 * Cancel button of the progress dialog; it only posts message 3 to the manager's handler, which
 * handles the cancel.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.view.View;

class ProgressClickListener implements View.OnClickListener {
    final DownloadManager owner;

    ProgressClickListener(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.handler.obtainMessage(3).sendToTarget();
    }
}
