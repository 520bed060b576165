package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.GlobalApp;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

/**
 * Has no handler; on any event it only clears the app's SD-card-present flag.
 */
public class ShutdownListener implements EventListener {
    @Override
    public void onEvent(Event event) {
        GlobalApp.isSdCardPresent = false;
    }
}
