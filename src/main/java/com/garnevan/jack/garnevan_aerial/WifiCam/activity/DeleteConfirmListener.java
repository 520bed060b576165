/*
 * Handles a click on the delete confirmation dialog: closes it, shows a spinner, then moves the
 * deletion to a background thread and leaves the UI thread free.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.garnevan.jack.garnevan_aerial.R;

class DeleteConfirmListener
        implements android.content.DialogInterface.OnClickListener
{
    DeleteConfirmListener(LocalGalleryActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // The spinner is stored on the activity and assigned before the thread starts, because
        // DeleteResultRunnable dismisses it through that field when deletion ends.
        activity.progressDialog = new ProgressDialog(activity);
        // Not cancelable, so the user cannot close it while files are still being deleted.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setTitle(activity.getString(R.string.dialog_deleting));
        activity.progressDialog.show();
        (new Thread(new DeleteFilesRunnable(activity))).start();
    }

    final LocalGalleryActivity activity;
}
