/*
 * Holds the state of one batch download from the camera and opens its dialogs. The constructor
 * builds one DownloadTask per file in taskMap. start opens the progress dialog, runs
 * DownloadRunnable on a single worker thread and polls progress with ProgressUpdateTask on a
 * Timer. The worker, the timer thread and the handler all read and change the lists and counters
 * below. The back key leads to showQuitDialog.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.garnevan.jack.garnevan_aerial.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import com.lannotix.wificam.api.model.FileInfo;

public class DownloadManager {
    Context context;
    /**
     * Maps each FileInfo to its DownloadTask. The adapter and ProgressUpdateTask look tasks up
     * here, and DownloadRunnable marks a task finished after a successful download.
     */
    HashMap taskMap;
    Handler handler;
    /**
     * A copy of the starting file list; it stays full for the adapter while pendingFiles is
     * emptied.
     */
    LinkedList allFiles;
    /**
     * This is the caller's own list, not a copy. DownloadRunnable removes a file from it when that
     * file succeeds or fails, and a confirmed cancel clears it.
     */
    LinkedList pendingFiles;
    /**
     * Tasks that are being polled. DownloadRunnable adds one for each file, and ProgressUpdateTask
     * removes the head once the local file reaches full size.
     */
    LinkedList activeTasks;
    int completedCount = 0;
    int failedCount = 0;
    public long progress;
    private ExecutorService executor;
    private Future future;
    Timer timer;
    com.garnevan.jack.garnevan_aerial.WifiCam.adapter.DownloadAdapter adapter;
    com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.DownloadProgressDialog progressDialog;
    /**
     * Non-null while the quit dialog is open, which keeps showQuitDialog from opening a second
     * dialog on top of it.
     */
    AlertDialog.Builder quitDialog;
    com.garnevan.jack.garnevan_aerial.WifiCam.fragment.PhotoGridFragment callback;
    public com.garnevan.jack.garnevan_aerial.WifiCam.control.MediaFileManager fileDownloader;
    FileInfo currentFile;

    public DownloadManager(Context context, LinkedList files,
                           com.garnevan.jack.garnevan_aerial.WifiCam.fragment.PhotoGridFragment callback) {
        taskMap = new HashMap();
        handler = new DownloadHandler(this);
        fileDownloader = com.garnevan.jack.garnevan_aerial.WifiCam.control.MediaFileManager.getInstance();
        this.context = context;
        this.pendingFiles = files;
        this.callback = callback;
        this.activeTasks = new LinkedList();
        this.allFiles = new LinkedList();
        this.allFiles.addAll(files);

        // Each task starts with the file's size and nothing downloaded, so the adapter has an
        // entry for every file before the worker starts.
        for (int i = 0; i < this.pendingFiles.size(); i++) {
            DownloadTask task = new DownloadTask(this,
                    (FileInfo) this.pendingFiles.get(i),
                    ((FileInfo) this.pendingFiles.get(i)).getFileSize(), 0L, 0, false);

            this.taskMap.put(this.pendingFiles.get(i), task);
        }
    }

    public void start() {
        showProgressDialog();
        this.executor = Executors.newSingleThreadExecutor();
        this.future = this.executor.submit(new DownloadRunnable(this), null);
        // The worker thread ends once the batch is done.
        this.executor.shutdown();
        this.timer = new Timer();
        // The first poll runs at once and then every 100 ms on the Timer's own thread.
        // CancelConfirmListener cancels the timer.
        this.timer.schedule(new ProgressUpdateTask(this), 0L, 100L);
    }

    public void showProgressDialog() {
        this.adapter = new com.garnevan.jack.garnevan_aerial.WifiCam.adapter.DownloadAdapter(this.context,
                this.taskMap, this.allFiles,
                this.handler);
        this.progressDialog = new com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.DownloadProgressDialog(this.context);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        this.progressDialog.setTitleText(this.context.getResources().getString(R.string.download_task_complete));
        // Fills the template with $1$ for files completed, $2$ for files pending and $3$ for files
        // failed. With 3 files at the start this gives 0, 3 and 0.
        String text = this.context.getResources().getString(R.string.file_complete_text).replace
                ("$1$", String.valueOf(this.completedCount)).replace
                ("$2$", String.valueOf(this.pendingFiles.size())).replace("$3$", String.valueOf(this
                .failedCount));

        this.progressDialog.setMessageText(text);
        this.progressDialog.setAdapter(this.adapter);
        this.progressDialog.getCancelButton().setOnClickListener(new ProgressClickListener(this));
        this.progressDialog.setOnKeyListener(new BackKeyListener(this));
    }

    public void showQuitDialog() {
        // Opens at most one quit dialog at a time; either button's listener clears this field
        // again.
        if (this.quitDialog == null) {
            this.quitDialog = new AlertDialog.Builder(this.context);
            this.quitDialog.setIcon(R.drawable.alert_icon).setTitle(R.string.cancel_manager)
                    .setMessage(R.string.quit_manager);
            this.quitDialog.setPositiveButton(R.string.cancel_manager, new CancelConfirmListener
                    (this));

            this.quitDialog.setNegativeButton(R.string.continue_task, new DialogResetListener(this));
            AlertDialog dialog = this.quitDialog.create();
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    public void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle
                (context.getResources().getString(R.string.download_task_complete));
        builder.setMessage(context.getResources().getString(R.string.download_result_text)
                .replace("$1$", String.valueOf(this.completedCount)).replace("$2$", String.valueOf
                (this.failedCount)));
        builder.setPositiveButton("OK", new ExitConfirmListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
