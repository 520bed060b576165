/*
 * Periodic task that reports how much of the video has been written to filePath. The amount is a
 * percentage of fileSize and is posted to the playback handler as message 265.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import java.io.File;
import java.util.TimerTask;

class FileSizeTimerTask extends TimerTask
{
    final PbVideoActivity activity;

    FileSizeTimerTask(PbVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        File localFile = null;
        if (this.activity.filePath != null)
            localFile = new File(this.activity.filePath);
        // percentage of the file written so far
        if (localFile != null)
            this.activity.downloadPercent = (localFile.length() * 100L / this.activity.fileSize);
        else
            this.activity.downloadPercent = 0L;
        // The long percentage is narrowed to int for arg1. Integer division rounds down, so
        // 3,000,000 bytes of 12,000,000 gives 25.
        this.activity.playbackHandler.obtainMessage(265, (int)this.activity.downloadPercent, 0).sendToTarget();
    }
}
