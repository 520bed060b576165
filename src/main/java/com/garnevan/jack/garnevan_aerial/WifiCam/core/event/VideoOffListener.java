package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

/**
 * Forwards camera events to the registry's handler as message 4099 and logs them.
 */
public class VideoOffListener implements com.lannotix.wificam.a.d {
    final EventRegistry registry;

    public VideoOffListener(EventRegistry cameraEvents) {
        this.registry = cameraEvents;
    }

    @Override
    public void a(com.lannotix.wificam.a.b.c event) {
        this.registry.handler.obtainMessage(4099).sendToTarget();
        Logger.log("333", "Formation.SM_EVENT_VIDEO_OFF");
    }
}
