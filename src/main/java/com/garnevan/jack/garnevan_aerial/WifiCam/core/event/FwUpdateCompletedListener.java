/*
 * Registered for event id 97, which MenuController requests when it is built. Each callback posts
 * message 4365 through the registry, which for that controller reaches cameraHandler, and then
 * logs.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class FwUpdateCompletedListener implements EventListener {
    final EventRegistry registry;

    public FwUpdateCompletedListener(EventRegistry cameraEvents) {
        this.registry = cameraEvents;
    }

    @Override
    public void onEvent(Event event) {
        this.registry.handler.obtainMessage(4365).sendToTarget();
        Logger.log("333", "Formation.SM_EVENT_FW_UPDATE_COMPLETED");
    }
}
