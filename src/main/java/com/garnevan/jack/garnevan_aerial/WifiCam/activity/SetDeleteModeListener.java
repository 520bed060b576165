package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

/**
 * Sets request id 3 before opening the download dialog, so the activity can tell which action
 * opened it.
 */
class SetDeleteModeListener implements View.OnClickListener {
    final PbPhotoActivity activity;

    SetDeleteModeListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sRequestId = 3;
        activity.showDownloadDialog();
    }
}
