/*
 * Runs on the UI thread after DeleteFilesRunnable and reads the leftover selection: empty means
 * every file was deleted, and any path left over means at least one deletion failed.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

class DeleteResultRunnable
        implements Runnable
{
    DeleteResultRunnable(DeleteFilesRunnable deleteTask)
    {
        this.task = deleteTask;
    }

    public void run()
    {
        // Both branches dismiss the spinner, re-list the folder, refresh the grid and leave select
        // mode; the other branch also clears the leftover paths and shows a toast.
        if(task.activity.selectedPaths.size() == 0)
        {
            task.activity.progressDialog.dismiss();
            // filePaths must be replaced before notifyDataSetChanged, since GalleryAdapter reads
            // its count and items from this field.
            task.activity.filePaths = MediaUtil.listFilePaths("/DCIM/GarneVanCamera/");
            task.activity.adapter.notifyDataSetChanged();
            task.activity.exitSelectMode();
        } else
        {
            task.activity.progressDialog.dismiss();
            // On partial failure the list is reloaded as well, and the toast says some files could
            // not be deleted.
            task.activity.filePaths = MediaUtil.listFilePaths("/DCIM/GarneVanCamera/");
            task.activity.adapter.notifyDataSetChanged();
            task.activity.exitSelectMode();
            task.activity.selectedPaths.clear();
            Toast.makeText(task.activity, "\u90e8\u5206\u6587\u4ef6\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }

    final DeleteFilesRunnable task;
}
