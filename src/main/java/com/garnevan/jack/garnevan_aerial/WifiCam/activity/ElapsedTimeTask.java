/*
 * A timer task that adds one to a shared one-element counter on each tick and sends the new value
 * to uiHandler as message 7.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask
{

    ElapsedTimeTask(GarneVanWifiCamActivity activity, int counter[])
    {
        super();
        this.activity = activity;
        this.counter = counter;
    }

    public void run()
    {
        // The array belongs to the caller, so the count carries over between ticks; a counter
        // starting at 0 sends 1, then 2, and so on.
        counter[0] = counter[0] + 1;
        activity.uiHandler.obtainMessage(7, counter[0]).sendToTarget();
    }

    final GarneVanWifiCamActivity activity;
    final int counter[];
}
