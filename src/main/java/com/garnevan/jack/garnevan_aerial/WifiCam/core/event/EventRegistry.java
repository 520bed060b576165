/*
 * Keeps one listener object per supported camera event id and adds or removes it on
 * CameraSessionManager, so camera callbacks become messages on one Handler. Each listener holds
 * this registry and reads its handler field when an event fires, so the Handler given to the
 * constructor receives every message these listeners post. Register and unregister calls must use
 * the same id on the same instance, because the listener references live in this instance's
 * fields. Ids that match no branch are ignored without error.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.core.event;

import android.os.Handler;

import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraSessionManager;

public class EventRegistry {
    /**
     * This field is static, so the latest global shutdown registration replaces the earlier one in
     * every instance. Event 19 keeps its own listener below.
     */
    private static ShutdownListener shutdownListener;
    /**
     * Set only when registerListener(19) runs, and kept apart from the static field so removing
     * one never touches the other.
     */
    private ShutdownListener eventShutdownListener;
    private BatteryListener batteryListener;
    private CaptureCompletedListener captureCompletedListener;
    private CaptureStartListener captureStartListener;
    /**
     * Taken from getInstance when the registry is created; all instance adds and removes go
     * through this one reference.
     */
    private CameraSessionManager cameraClient = CameraSessionManager.getInstance();
    private ConnectionFailureListener connectionFailureListener;
    private FileAddedListener fileAddedListener;
    private FileDownloadListener fileDownloadListener;
    private FwUpdateCompletedListener fwUpdateCompletedListener;
    private FwUpdatePoweroffListener fwUpdatePoweroffListener;
    /**
     * Package-private so the listener classes in this package can post to it. It is assigned only
     * in the constructor.
     */
    Handler handler;
    private RecordingTimeListener recordingTimeListener;
    private SdCardFullListener sdCardFullListener;
    private ServerStreamErrorListener serverStreamErrorListener;
    private TimeLapseStopListener timeLapseStopListener;
    private VideoOffListener videoOffListener;
    private VideoOnListener videoOnListener;

    public EventRegistry(Handler handler) {
        this.handler = handler;
    }

    /**
     * Replaces any previous shutdown listener before adding it as a global listener.
     */
    public static void registerShutdownListener(int eventId) {
        // A second call without unregistering first drops the reference to the earlier listener,
        // so unregisterShutdownListener can then remove only the newest one.
        shutdownListener = new ShutdownListener();
        CameraSessionManager.addGlobalListener(eventId, shutdownListener);
    }

    public static void unregisterShutdownListener(int eventId) {
        // Does nothing before any registration. The reference is not cleared afterwards, so a
        // repeated call removes the same object again under the given id.
        if (shutdownListener != null) {
            CameraSessionManager.removeGlobalListener(eventId, shutdownListener);
        }
    }

    // Creates and registers the listener for the given camera event id
    public void registerListener(int eventId) {
        // Each branch replaces its field with a new listener. If the same id is registered twice,
        // only the newer object is kept here and is the only one unregisterListener can remove.
        if (eventId == 17) {
            this.sdCardFullListener = new SdCardFullListener(this);
            this.cameraClient.addEventListener(17, this.sdCardFullListener);
        }
        if (eventId == 36) {
            this.batteryListener = new BatteryListener(this);
            this.cameraClient.addEventListener(36, this.batteryListener);
        }
        if (eventId == 82) {
            this.captureStartListener = new CaptureStartListener(this);
            this.cameraClient.addEventListener(82, this.captureStartListener);
        }
        if (eventId == 35) {
            this.captureCompletedListener = new CaptureCompletedListener(this);
            this.cameraClient.addEventListener(35, this.captureCompletedListener);
        }
        if (eventId == 34) {
            this.videoOffListener = new VideoOffListener(this);
            this.cameraClient.addEventListener(34, this.videoOffListener);
        }
        if (eventId == 1) {
            this.fileAddedListener = new FileAddedListener(this);
            this.cameraClient.addEventListener(1, this.fileAddedListener);
        }
        if (eventId == 33) {
            this.videoOnListener = new VideoOnListener(this);
            this.cameraClient.addEventListener(33, this.videoOnListener);
        }
        if (eventId == 74) {
            this.connectionFailureListener = new ConnectionFailureListener(this);
            this.cameraClient.addEventListener(74, this.connectionFailureListener);
        }
        if (eventId == 81) {
            this.timeLapseStopListener = new TimeLapseStopListener(this);
            this.cameraClient.addEventListener(81, this.timeLapseStopListener);
        }
        if (eventId == 65) {
            this.serverStreamErrorListener = new ServerStreamErrorListener(this);
            this.cameraClient.addEventListener(65, this.serverStreamErrorListener);
        }
        if (eventId == 99) {
            this.fileDownloadListener = new FileDownloadListener(this);
            this.cameraClient.addEventListener(99, this.fileDownloadListener);
        }
        if (eventId == 97) {
            this.fwUpdateCompletedListener = new FwUpdateCompletedListener(this);
            this.cameraClient.addEventListener(97, this.fwUpdateCompletedListener);
        }
        if (eventId == 98) {
            this.fwUpdatePoweroffListener = new FwUpdatePoweroffListener(this);
            this.cameraClient.addEventListener(98, this.fwUpdatePoweroffListener);
        }
        // Event 19 gets a listener of its own, so the global shutdown listener stays in place.
        if (eventId == 19) {
            this.eventShutdownListener = new ShutdownListener();
            this.cameraClient.addEventListener(19, this.eventShutdownListener);
        }
    }

    /**
     * Recording time uses a separate add method on the session manager. Only id 20481 is accepted;
     * any other id returns with no effect.
     */
    public void registerRecordingTimeListener(int eventId) {
        switch (eventId) {
            case 20481:
                this.recordingTimeListener = new RecordingTimeListener(this);
                this.cameraClient.addRecordingTimeListener(eventId, this.recordingTimeListener);
                return;
            default:
                return;
        }
    }

    public void unregisterRecordingTimeListener(int eventId) {
        switch (eventId) {
            case 20481:
                // Skips removal when registerRecordingTimeListener(20481) never ran on this
                // instance, so the field is still null.
                if (this.recordingTimeListener != null) {
                    this.cameraClient.removeRecordingTimeListener(eventId, this.recordingTimeListener);
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Removes the listener registered for the given camera event id, if any
    public void unregisterListener(int eventId) {
        // Each check pairs the id with a non-null field, so unregistering an id never registered
        // here does nothing. Fields are not cleared after removal, so calling again removes with
        // the same object.
        if (eventId == 17 && this.sdCardFullListener != null) {
            this.cameraClient.removeEventListener(17, this.sdCardFullListener);
        }
        if (eventId == 36 && this.batteryListener != null) {
            this.cameraClient.removeEventListener(36, this.batteryListener);
        }
        if (eventId == 35 && this.captureCompletedListener != null) {
            this.cameraClient.removeEventListener(35, this.captureCompletedListener);
        }
        if (eventId == 82 && this.captureStartListener != null) {
            this.cameraClient.removeEventListener(82, this.captureStartListener);
        }
        if (eventId == 34 && this.videoOffListener != null) {
            this.cameraClient.removeEventListener(34, this.videoOffListener);
        }
        if (eventId == 1 && this.fileAddedListener != null) {
            this.cameraClient.removeEventListener(1, this.fileAddedListener);
        }
        if (eventId == 33 && this.videoOnListener != null) {
            this.cameraClient.removeEventListener(33, this.videoOnListener);
        }
        if (eventId == 74 && this.connectionFailureListener != null) {
            this.cameraClient.removeEventListener(74, this.connectionFailureListener);
        }
        if (eventId == 81 && this.timeLapseStopListener != null) {
            this.cameraClient.removeEventListener(81, this.timeLapseStopListener);
        }
        if (eventId == 65 && this.serverStreamErrorListener != null) {
            this.cameraClient.removeEventListener(65, this.serverStreamErrorListener);
        }
        if (eventId == 99 && this.fileDownloadListener != null) {
            this.cameraClient.removeEventListener(99, this.fileDownloadListener);
        }
        if (eventId == 97 && this.fwUpdateCompletedListener != null) {
            this.cameraClient.removeEventListener(97, this.fwUpdateCompletedListener);
        }
        if (eventId == 98 && this.fwUpdatePoweroffListener != null) {
            this.cameraClient.removeEventListener(98, this.fwUpdatePoweroffListener);
        }
        if (eventId == 19 && this.eventShutdownListener != null) {
            this.cameraClient.removeEventListener(19, this.eventShutdownListener);
        }
    }
}
