/*
 * A timer task that starts a fresh WifiConnectThread on every tick; that thread reaches the
 * activity and its reconnect timer through this task's activity field.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import java.util.TimerTask;

class ConnectionCheckTask extends TimerTask
{
    ConnectionCheckTask(GarneVanWifiCamActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        (new WifiConnectThread(this)).start();
    }

    final GarneVanWifiCamActivity activity;
}
