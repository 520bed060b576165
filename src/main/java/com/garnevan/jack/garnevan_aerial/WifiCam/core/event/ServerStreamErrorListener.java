/*
 * Registered for event id 65. It posts message 4106 to the registry's Handler on each callback and
 * logs, so any reaction lives in whatever handles 4106.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class ServerStreamErrorListener implements EventListener {
    final EventRegistry registry;

    public ServerStreamErrorListener(EventRegistry cameraEvents) {
        this.registry = cameraEvents;
    }

    @Override
    public void onEvent(Event event) {
        this.registry.handler.obtainMessage(4106).sendToTarget();
        Logger.log("333", "Formation.SM_EVENT_SERVER_STREAM_ERROR");
    }
}
