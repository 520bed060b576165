/*
 * Timer task that estimates the progress of the head active file from the size of its partial
 * local file. It then posts message 1 carrying the percent and the file's taskMap task.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.os.Environment;

import java.io.File;
import java.util.TimerTask;
import com.lannotix.wificam.api.model.FileInfo;

class ProgressUpdateTask extends TimerTask {

    final DownloadManager owner;

    ProgressUpdateTask(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!this.owner.activeTasks.isEmpty()) {
            String path = Environment.getExternalStorageDirectory().toString() + "/DCIM/GarneVanCamera/";
            FileInfo file = ((DownloadTask) this.owner.activeTasks.getFirst()).file;
            // A file that is not in taskMap has no task to update, so it is simply dropped from
            // the queue.
            if (!this.owner.taskMap.containsKey(file)) {
                this.owner.activeTasks.removeFirst();
            } else {
                File localFile = new File(path + file.getFileName());
                long localFileSize = localFile.length();
                if (localFile != null) {
                    // Reaching the full size sets progress to 100 and drops the task, so the next
                    // tick polls the following file.
                    if (localFileSize == file.getFileSize()) {
                        this.owner.progress = 100L;
                        this.owner.activeTasks.removeFirst();
                    } else {
                        // Integer percent, for example 512,000 of 2,048,000 bytes gives 25; a zero
                        // file.getFileSize() would throw.
                        this.owner.progress = localFile.length() * 100L / file.getFileSize();
                    }
                } else {
                    this.owner.progress = 0L;
                }

                if (this.owner.taskMap.containsKey(file)) {
                    DownloadTask task = (DownloadTask) this.owner.taskMap.get(file);
                    // Stores the length read before the checks; a missing file reports a length of
                    // 0 bytes.
                    task.downloaded = localFileSize;
                    task.percent = (int) this.owner.progress;
                    this.owner.handler.obtainMessage(1, (int) this.owner.progress, 0, task).sendToTarget();
                }
            }
        }
    }
}
