package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

/**
 * Forwards camera events to the registry's handler as message 4103 and logs them.
 */
public class VideoOnListener implements com.lannotix.wificam.a.d {
    final EventRegistry registry;

    public VideoOnListener(EventRegistry cameraEvents) {
        this.registry = cameraEvents;
    }

    @Override
    public void a(com.lannotix.wificam.a.b.c event) {
        this.registry.handler.obtainMessage(4103).sendToTarget();
        Logger.log("333", "Formation.SM_EVENT_VIDEO_ON");
    }
}
