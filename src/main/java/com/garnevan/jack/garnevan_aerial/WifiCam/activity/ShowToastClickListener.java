package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a short toast from a fixed string resource id whenever the view is clicked.
 */
class ShowToastClickListener implements View.OnClickListener {
    final PbPhotoActivity activity;

    ShowToastClickListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, 2131165333, Toast.LENGTH_SHORT ).show();
    }
}
