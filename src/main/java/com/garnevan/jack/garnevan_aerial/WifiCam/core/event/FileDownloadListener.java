/*
 * Registered for event id 99. It is the only listener here that passes event data on: the receiver
 * gets getStringValue as Message.obj, null included, and the call is logged.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

/**
 * Sends message 4364 with the event's string value as its payload.
 */
public class FileDownloadListener implements EventListener {
    final EventRegistry registry;

    public FileDownloadListener(EventRegistry cameraEvents) {
        this.registry = cameraEvents;
    }

    @Override
    public void onEvent(Event event) {
        this.registry.handler.obtainMessage(4364, event.getStringValue()).sendToTarget();
        Logger.log("333", "Formation.SM_EVENT_FILE_DOWNLOAD");
    }
}
