/*
 * Runnable that hides the activity's controlsLayout by setting it to GONE.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

class HideProgressRunnable implements Runnable
{
    final GarneVanWifiCamActivity activity;
    
    HideProgressRunnable(GarneVanWifiCamActivity activity)
    {
        this.activity = activity;
    }
    
    public void run()
    {
    	activity.controlsLayout.setVisibility(View.GONE);
    }
}
