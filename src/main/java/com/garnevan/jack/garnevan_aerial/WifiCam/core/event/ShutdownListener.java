package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.GlobalApp;

/**
 * Has no handler; on any event it only turns off the app's auto-connect flag.
 */
public class ShutdownListener implements com.lannotix.wificam.a.d {
    @Override
    public void a(com.lannotix.wificam.a.b.c event) {
        GlobalApp.isAutoConnect = false;
    }
}
