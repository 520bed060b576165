/*
 * Wraps one SDK camera session and the setting objects the screens show. The constructor reads
 * labels through GlobalApp, so the application must exist first. The expected order is
 * openSession, then initialize, then the module getters. Each getter returns null until initialize
 * has fetched its module. closeSession ends the SDK session.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.session;

import android.content.Context;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.setting.CameraSetting;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;
import com.lannotix.wificam.api.CameraControl;
import com.lannotix.wificam.api.PlaybackControl;
import com.lannotix.wificam.api.PreviewControl;
import com.lannotix.wificam.api.PropertyControl;
import com.lannotix.wificam.api.VideoPlaybackControl;
import com.lannotix.wificam.exception.BufferException;

/**
 * The app's one camera session: opens the SDK session on the camera's address, hands out its
 * modules and holds the setting objects the screens show. The address is the preference
 * "camera_address", by default the string resource camera_address.
 */
public class CameraSession {
    /** Camera property ids of the settings. */
    static final int PROPERTY_WHITE_BALANCE = 55301;
    /**
     * The ids go to CameraSetting, which uses them as camera property ids. For the two size
     * settings, an id is also the prefix of a value key, for example "55305=1920x1080 30".
     */
    static final int PROPERTY_TIMELAPSE_INTERVAL = 55302;
    static final int PROPERTY_TIMELAPSE_DURATION = 55303;
    static final int PROPERTY_UPSIDE = 55304;
    static final int PROPERTY_VIDEO_SIZE = 55305;
    static final int PROPERTY_IMAGE_SIZE = 55306;

    /**
     * Written fully qualified because it shares its simple name with this class; each instance
     * owns exactly one SDK session.
     */
    private final com.lannotix.wificam.api.CameraSession session = new com.lannotix.wificam.api.CameraSession();
    private PropertyControl propertyControl;
    private CameraControl cameraControl;
    private VideoPlaybackControl videoPlaybackControl;
    private PlaybackControl playbackControl;
    private PreviewControl previewControl;

    private final CameraSetting videoSize = new CameraSetting(PROPERTY_VIDEO_SIZE, CameraSetting.VIDEO_SIZE);
    private final CameraSetting imageSize = new CameraSetting(PROPERTY_IMAGE_SIZE, CameraSetting.IMAGE_SIZE);
    /**
     * Built from labels alone, so its property id is -1. getCurrentLabel then returns null,
     * setValueByIndex returns false, and the labels are its only values.
     */
    private final CameraSetting captureDelay = new CameraSetting(new String[]{"OFF", "2S", "10S"});
    private final CameraSetting timelapseInterval;
    private final CameraSetting timelapseDuration;
    private final CameraSetting whiteBalance;
    private final CameraSetting upside;

    public CameraSession() {
        Context context = GlobalApp.getInstance();
        String off = context.getString(R.string.setting_off);
        // Only value 0 has a name (the "off" text). Any other interval is labelled value plus
        // unit, so 5 shows as "5S". A duration of 30 shows as "30M", while 0 shows the unlimited
        // text.
        timelapseInterval = new CameraSetting(PROPERTY_TIMELAPSE_INTERVAL, "S", new int[]{0}, new String[]{off});
        timelapseDuration = new CameraSetting(PROPERTY_TIMELAPSE_DURATION, "M", new int[]{0},
                new String[]{context.getString(R.string.setting_time_lapse_duration_unlimit)});
        // Values 1 to 5 map to the five names in order. An unlisted value such as 6 is labelled
        // "6", because the unit is empty.
        whiteBalance = new CameraSetting(PROPERTY_WHITE_BALANCE, "", new int[]{1, 2, 3, 4, 5},
                new String[]{context.getString(R.string.wb_auto), context.getString(R.string.wb_daylight),
                        context.getString(R.string.wb_cloudy), context.getString(R.string.wb_fluorescent),
                        context.getString(R.string.wb_incandescent)});
        // 0 is labelled off and 1 on, reusing the same "off" string as the interval.
        upside = new CameraSetting(PROPERTY_UPSIDE, "", new int[]{0, 1},
                new String[]{off, context.getString(R.string.setting_on)});
    }

    /**
     * Opens the SDK session on the camera address; false when the camera cannot be reached.
     */
    public boolean openSession() {
        Context context = GlobalApp.getInstance();
        // The preference overrides the resource default. It is read on every call, so a changed
        // address takes effect at the next open.
        String address = PrefUtil.getStringPref(context, "camera_address", context.getString(R.string.camera_address));
        return session.openSession(address, "", "");
    }

    public boolean isSessionOpen() {
        // A BufferException counts as not open: its stack trace is printed and false is returned.
        try {
            return session.isSessionOpen();
        } catch (BufferException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes the modules of the open session; called once the session is the app's current one.
     */
    public void initialize() {
        // The modules are fetched in this order. An exception stops the remaining fetches, so the
        // fields after the failing one keep their previous values, which are null on a first call.
        try {
            propertyControl = session.getPropertyModule();
            cameraControl = session.getControlModule();
            videoPlaybackControl = session.getVideoPlaybackModule();
            playbackControl = session.getPlaybackModule();
            previewControl = session.getPreviewModule();
        } catch (BufferException e) {
            e.printStackTrace();
        }
    }

    public void closeSession() {
        session.closeSession();
    }

    /**
     * This and the other module getters return null before initialize has run.
     */
    public PropertyControl getPropertyControl() {
        return propertyControl;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public VideoPlaybackControl getVideoPlaybackControl() {
        return videoPlaybackControl;
    }

    public PlaybackControl getPlaybackControl() {
        return playbackControl;
    }

    public PreviewControl getPreviewControl() {
        return previewControl;
    }

    public CameraSetting getVideoSize() {
        return videoSize;
    }

    public CameraSetting getImageSize() {
        return imageSize;
    }

    public CameraSetting getCaptureDelay() {
        return captureDelay;
    }

    public CameraSetting getTimelapseInterval() {
        return timelapseInterval;
    }

    public CameraSetting getTimelapseDuration() {
        return timelapseDuration;
    }

    public CameraSetting getWhiteBalance() {
        return whiteBalance;
    }

    public CameraSetting getUpside() {
        return upside;
    }
}
