/*
 * Mutable progress record for one file. It is shared by reference through taskMap and activeTasks,
 * and the progress timer writes downloaded and percent.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;
import com.lannotix.wificam.api.model.FileInfo;

public class DownloadTask {
    final DownloadManager manager;
    public FileInfo file;
    public long size;
    public long downloaded;
    /**
     * Whole percent from 0 to 100, copied from the manager's progress field.
     */
    public int percent;
    public boolean finished;

    public DownloadTask(DownloadManager owner, FileInfo file, long size, long downloaded, int percent,
                        boolean finished) {
        this.manager = owner;
        this.file = null;
        this.size = 0;
        this.downloaded = 0;
        this.percent = 0;
        this.finished = false;
        this.file = file;
        this.size = size;
        this.downloaded = downloaded;
        this.percent = percent;
        this.finished = finished;
    }
}
