/*
 * Runs the batch on the worker thread. Each file at the head of pendingFiles is skipped if a local
 * copy has the right size; otherwise it is downloaded, given a thumbnail and added to the media
 * library. Every outcome raises completedCount or failedCount and posts message 4; message 5
 * follows once the queue is empty. When external storage is not mounted, nothing runs and no
 * message is sent.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

import java.io.File;
import java.io.IOException;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.MediaType;

class DownloadRunnable implements Runnable {
    final DownloadManager owner;

    DownloadRunnable(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The counters restart at zero so that the progress text counts only this run.
        this.owner.completedCount = 0;
        this.owner.failedCount = 0;
        int fileFormat = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String destDirStr = Environment.getExternalStorageDirectory().toString();
            destDirStr = destDirStr + "/DCIM/GarneVanCamera/";
            File destDir = new File(destDirStr);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            String outputPath;
            // The loop ends when pendingFiles is empty, which includes the case where a confirmed
            // cancel clears the list from the UI thread.
            while (!this.owner.pendingFiles.isEmpty()) {
                FileInfo file = (FileInfo) this.owner.pendingFiles.getFirst();
                this.owner.currentFile = file;
                // A new task goes into activeTasks for the timer to poll. It is a separate object
                // from the taskMap entry the adapter shows.
                DownloadTask task = new DownloadTask(this.owner, file, file.getFileSize(), 0L, 0, false);
                this.owner.activeTasks.addLast(task);
                outputPath = destDirStr + file.getFileName();
                File localFile = new File(outputPath);
                // A name that resolves outside the destination folder, such as one containing
                // "../", counts as failed and nothing is written for it.
                if (!isInsideDir(destDir, localFile)) {
                    this.owner.pendingFiles.remove(file);
                    this.owner.activeTasks.remove(task);
                    ++this.owner.failedCount;
                    this.owner.handler.obtainMessage(4).sendToTarget();
                    continue;
                }
                boolean ret = false;
                // A local file of exactly the reported size counts as completed without a
                // download, after a 500 ms pause.
                if (localFile.exists() && localFile.length() == file.getFileSize()) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    this.owner.pendingFiles.removeFirst();
                    ++this.owner.completedCount;
                    this.owner.handler.obtainMessage(4).sendToTarget();
                } else {
                    String fileName = null;
                    String filePath;
                    // Only video and image types are fetched. Any other type leaves ret false, so
                    // the file is counted as failed.
                    if (file.getFileType() == MediaType.ICH_TYPE_VIDEO) {
                        fileName = file.getFileName();
                        ret = this.owner.fileDownloader.downloadFile(file,
                                destDirStr + fileName);
                        // The thumbnail is made from the saved path even when the download failed;
                        // a null bitmap is skipped.
                        int dimension = MediaUtil.getMinThumbSize(this.owner.context);
                        filePath = destDirStr + fileName;
                        Bitmap bitmap = MediaUtil.createVideoThumbnail(filePath,
                                dimension, dimension);
                        if (bitmap != null) {
                            MediaUtil.saveThumbnail(bitmap, destDirStr + fileName);
                        }
                        fileFormat = 1;
                    } else if (file.getFileType() == MediaType.ICH_TYPE_IMAGE) {
                        fileName = file.getFileName();
                        ret = this.owner.fileDownloader.downloadFile(file,
                                destDirStr + fileName);
                        int dimension = MediaUtil.getMinThumbSize(this.owner.context);
                        filePath = destDirStr + fileName;
                        Bitmap bitmap = MediaUtil.decodeScaledImage(filePath,
                                dimension, dimension);
                        if (bitmap != null) {
                            MediaUtil.saveThumbnail(bitmap, destDirStr + fileName);
                        }
                        fileFormat = 2;
                    }

                    if (!ret) {
                        // A failed file leaves both queues, so polling stops for it, and its
                        // taskMap entry keeps finished false.
                        this.owner.pendingFiles.remove(file);
                        this.owner.activeTasks.remove(task);
                        ++this.owner.failedCount;
                        this.owner.handler.obtainMessage(4).sendToTarget();
                    } else {
                        this.owner.pendingFiles.removeFirst();
                        // The taskMap entry is marked finished rather than the local task, because
                        // taskMap is the map the adapter was given.
                        DownloadTask doneTask = (DownloadTask) this.owner.taskMap.get(file);
                        doneTask.finished = true;
                        ++this.owner.completedCount;
                        this.owner.handler.obtainMessage(4).sendToTarget();
                        if (fileFormat == 1) {
                            String mimeType = "video/mp4";
                            // Only a name ending in .mov or .MOV maps to video/quicktime; every
                            // other video is recorded as video/mp4. Images are handed to a media
                            // scan instead.
                            if (fileName.endsWith(".mov")
                                    || fileName.endsWith(".MOV")) {
                                mimeType = "video/quicktime";
                            }
                            MediaUtils.insertVideoRecord(this.owner.context,
                                    destDirStr + file.getFileName(), mimeType);
                        } else {
                            MediaUtils.scanFile(this.owner.context, destDirStr + file.getFileName());
                        }
                    }
                }
            }
            // Sent once after the loop, including when files failed or a cancel emptied the queue.
            this.owner.handler.obtainMessage(5).sendToTarget();
            Log.d("444","发送下载完成信息");
        }
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved before the prefix
     * test. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The separator is appended so a sibling like "GarneVanCamera2" does not pass as inside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
