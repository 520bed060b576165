package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

class CancelConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DownloadManager owner;

    CancelConfirmListener(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The quit dialog closes with this click, so showQuitDialog may build a new one.
        owner.quitDialog = null;
        // Clearing the queue stops the worker after the current file, whichever branch runs below.
        owner.pendingFiles.clear();
        // Only when the file manager cancels the download does the dialog close and polling stop;
        // otherwise the queue is still emptied but the user is told the cancel failed.
        if (!owner.fileDownloader.cancelDownload()) {
            Toast.makeText(owner.context, R.string.cancel_manager_failed,
                    Toast.LENGTH_SHORT).show();
        } else {
            owner.progressDialog.dismiss();
            if (owner.timer != null) {
                owner.timer.cancel();
            }

            Toast.makeText(owner.context, R.string.cancel_manager_success,
                    Toast.LENGTH_SHORT).show();
            Logger.info("[Normal] -- PbDownloadManager:",
                    "cancel download task and quit download manager");
        }
    }
}
