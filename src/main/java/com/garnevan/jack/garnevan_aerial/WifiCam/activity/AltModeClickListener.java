/*
 * Handles a tap on the video screen's button that opens the delete dialog. Unless playback is
 * stopped (2), it refuses with a reused toast.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;
import android.widget.Toast;

class AltModeClickListener
        implements View.OnClickListener
{
    final PbVideoActivity activity;

    AltModeClickListener(PbVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Only allowed while stopped; 261 marks the delete flow.
        if (this.activity.playState != 2)
        {
            // The toast is created once and shown again on later refusals, so repeated taps do not
            // stack new toasts.
            if (this.activity.toast == null)
                this.activity.toast = Toast.makeText(this.activity, "Operation do not be allowed!Please stop playing video!", Toast.LENGTH_SHORT);
            this.activity.toast.show();
        }
        else
        {
            // The state is set before the dialog appears. While it is 261, PlayPauseClickListener
            // matches none of its branches and ignores taps.
            this.activity.playState = 261;
            this.activity.showDeleteDialog();
        }
    }
}
