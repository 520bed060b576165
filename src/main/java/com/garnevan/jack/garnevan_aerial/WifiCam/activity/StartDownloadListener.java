/*
 * Starts a single-photo download by resetting the percent, showing the progress dialog, running
 * DownloadFileRunnable on a new single-thread executor and polling the file size with
 * DownloadProgressTask from a new Timer.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import java.util.Timer;
import java.util.concurrent.Executors;

import com.garnevan.jack.garnevan_aerial.R;

class StartDownloadListener implements DialogInterface.OnClickListener{

    final PbPhotoActivity activity;

    StartDownloadListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.downloadPercent = 0;
        activity.showProgress(R.string.dialog_downloading_single);
        // Each click creates a new executor and stores it on the activity, where
        // RetryDownloadListener later submits its delete.
        activity.executor = Executors.newSingleThreadExecutor();
        activity.pendingFuture = activity.executor.submit(new DownloadFileRunnable(activity), null);
        activity.progressTimer = new Timer();
        // A delay of 0 runs the first tick at once, then one every 1000 ms.
        activity.progressTimer.schedule(new DownloadProgressTask(activity), 0, 1000);
    }
}
