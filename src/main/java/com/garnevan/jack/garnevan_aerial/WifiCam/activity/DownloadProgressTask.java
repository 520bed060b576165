package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

import java.io.File;
import java.util.TimerTask;

class DownloadProgressTask extends TimerTask {

    final PbPhotoActivity activity;

    DownloadProgressTask(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File localFile;
        // Before the download thread sets a path, progress is reported as zero.
        if (activity.currentPath != null) {
            localFile = new File(activity.currentPath);
        }
        else{
            localFile = null;
        }
        // Percent is 100 times the bytes written divided by fileSize, which the download thread
        // fills in from the file record; for example 512000 written out of 1024000 gives 50.
        if (localFile != null )
            activity.downloadPercent = 100*localFile.length() / activity.fileSize;
        else
            activity.downloadPercent = 0;
        Logger.log("[Normal] -- PbPhotoActivity", "downloadProcess = "+ activity.downloadPercent);
        int percent = (int)activity.downloadPercent;
        // The percentage is sent to the activity as message 5, with the value in the first
        // argument.
        activity.sendMessage(5, percent, 0, null);
    }
}
