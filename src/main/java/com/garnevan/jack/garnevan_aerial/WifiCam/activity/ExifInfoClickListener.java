/*
 * Opens a dialog titled with the current page position and the page count, whose single Exit
 * button closes it through DismissDialogListener.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener for Exif infomation button
 */
class ExifInfoClickListener implements View.OnClickListener{
    final PbPhotoActivity activity;

    ExifInfoClickListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The pager index starts at zero, so one is added for display; for example item 0 of 12
        // pages gives the title "  1 (12)".
        int currentItem = activity.pageViewPager.getCurrentItem()+1;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("  "+currentItem+" ("+ activity.pageCount+")");
        builder.setMessage("EXIF Info.");
        builder.setPositiveButton("Exit", new DismissDialogListener(this));

        AlertDialog photoInfoDialog = builder.create();
        // With cancelable off, the back key and taps outside do not close the dialog; only Exit
        // does.
        photoInfoDialog.setCancelable(false);
        photoInfoDialog.show();
    }
}
