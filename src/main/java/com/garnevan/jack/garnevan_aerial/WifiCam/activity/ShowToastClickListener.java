/*
 * Shows a short toast with the text of the string resource function_not_impl each time the view is
 * clicked.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;

class ShowToastClickListener implements View.OnClickListener {
    final PbPhotoActivity activity;

    ShowToastClickListener(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity serves as the toast's context.
        Toast.makeText(activity, R.string.function_not_impl, Toast.LENGTH_SHORT ).show();
    }
}
