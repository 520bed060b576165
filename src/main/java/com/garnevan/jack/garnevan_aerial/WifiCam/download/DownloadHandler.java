package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.os.Handler;
import android.os.Message;

import com.garnevan.jack.garnevan_aerial.R;

/**
 * Applies the download worker's, the progress timer's and the dialog button's messages to the
 * manager's dialog on the UI thread.
 */
class DownloadHandler extends Handler {
    final DownloadManager owner;

    DownloadHandler(DownloadManager owner) {
        // The no-argument constructor binds to the calling thread's Looper, so this must be built
        // on the UI thread.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // progress of the file being written
            case 1:
                // Redraws the rows only; the counts line is unchanged.
                this.owner.adapter.notifyDataSetChanged();
                break;
            // the dialog's button
            case 3:
                this.owner.showQuitDialog();
                break;
            // one file finished or failed: $1$ completed, $2$ remaining, $3$ failed
            case 4:
                // For example, 3 completed, 2 left and 1 failed fill $1$, $2$ and $3$ with 3, 2
                // and 1.
                String text = this.owner.context.getResources().getString(R.string.file_complete_text)
                        .replace("$1$", String.valueOf(this.owner.completedCount))
                        .replace("$2$", String.valueOf(this.owner.pendingFiles.size()))
                        .replace("$3$", String.valueOf(this.owner.failedCount));
                this.owner.progressDialog.setMessageText(text);
                this.owner.adapter.notifyDataSetChanged();
                break;
            // the queue is empty
            case 5:
                this.owner.progressDialog.dismiss();
                // The timer may be null; cancelling it stops progress messages after the dialog
                // closes.
                if (this.owner.timer != null) {
                    this.owner.timer.cancel();
                }
                this.owner.showResultDialog();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
