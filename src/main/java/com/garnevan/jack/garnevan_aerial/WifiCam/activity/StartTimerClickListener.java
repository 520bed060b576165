package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import java.util.Timer;

class StartTimerClickListener implements DialogInterface.OnClickListener
{
    final GarneVanWifiCamActivity activity;
    
    StartTimerClickListener(GarneVanWifiCamActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
    	// Opens reconnectDialog, checks every second, and starts a 30 s timeout that acts only
    	// if the dialog is still open.
    	activity.uiHandler.obtainMessage(9).sendToTarget();
        activity.reconnectTimer = new Timer();
        ConnectionCheckTask task = new ConnectionCheckTask(activity);
        activity.reconnectTimer.schedule(task, 1000, 1000);
        activity.uiHandler.postDelayed(new TimeoutRunnable(this), 30 * 1000);
    }
}
