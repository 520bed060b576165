package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

/**
 * Sends message 4364 with the event's d() value as its payload.
 */
public class FileDownloadListener implements com.lannotix.wificam.a.d {
    final EventRegistry registry;

    public FileDownloadListener(EventRegistry cameraEvents) {
        this.registry = cameraEvents;
    }

    @Override
    public void a(com.lannotix.wificam.a.b.c event) {
        this.registry.handler.obtainMessage(4364, event.d()).sendToTarget();
        Logger.log("333", "Formation.SM_EVENT_FILE_DOWNLOAD");
    }
}
