/*
 * Added through registerRecordingTimeListener for id 20481, using the session manager's recording
 * time method rather than addEventListener. Each callback posts message 4107 to the registry's
 * Handler and logs.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class RecordingTimeListener implements EventListener {
    final EventRegistry registry;

    public RecordingTimeListener(EventRegistry cameraEvents) {
        this.registry = cameraEvents;
    }

    @Override
    public void onEvent(Event event) {
        this.registry.handler.obtainMessage(4107).sendToTarget();
        Logger.log("333", "Formation.SM_EVENT_VIDEO_RECORDING_TIME");
    }
}
