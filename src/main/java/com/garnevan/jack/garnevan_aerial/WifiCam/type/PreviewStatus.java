package com.garnevan.jack.garnevan_aerial.WifiCam.type;

/**
 * Result of starting a preview stream: FALSE the camera refused it, NORMAL it runs, ABNORMAL it
 * started but no preview view can show it.
 */
public enum PreviewStatus {
    /**
     * The camera refused; unlike ABNORMAL, no stream was started.
     */
    FALSE,
    NORMAL,
    ABNORMAL
}
