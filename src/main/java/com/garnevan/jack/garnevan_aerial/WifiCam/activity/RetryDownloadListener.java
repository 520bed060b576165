package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import com.garnevan.jack.garnevan_aerial.R;

/**
 * Clears the load queue and submits a delete of the current photo on the activity's executor.
 */
class RetryDownloadListener implements DialogInterface.OnClickListener{

    final PbPhotoActivity activity;

    RetryDownloadListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgress(R.string.dialog_deleting);
        activity.loadQueue.clear();
        activity.pendingFuture = activity.executor.submit(new DeleteFileRunnable(activity), null);
    }
}
