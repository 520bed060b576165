package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

/**
 * Told the play position, in seconds, of every frame VideoPbMjpg draws.
 */
public interface ProgressListener {
    /**
     * Position in seconds with a fraction, for example 12.5.
     */
    void onProgress(double position);
}
