/*
 * Sets request id 2 and then opens the activity's delete dialog, so the id is already in place
 * when that dialog appears.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

class SetViewModeListener implements View.OnClickListener {
    final PbPhotoActivity activity;

    SetViewModeListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sRequestId = 2;
        activity.showDeleteDialog();
    }
}
