/*
 * Dialog button handler that finishes the activity, whichever button was pressed.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener
{
    final GarneVanWifiCamActivity activity;
    
    ExitClickListener(GarneVanWifiCamActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
