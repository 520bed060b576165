/*
 * Switches the camera to video preview as short-video mode and reports progress through uiHandler:
 * message 0 before the switch, 3 after it whatever the result, then 1, and 2 carrying a success or
 * failure string.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;

class SwitchToShortVideoTask
        implements Runnable
{
    SwitchToShortVideoTask(GarneVanWifiCamActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.uiHandler.obtainMessage(0).sendToTarget();
        boolean flag = activity.switchPreviewMode(com.lannotix.wificam.model.PreviewMode.ICH_VIDEO_PREVIEW_MODE);
        activity.uiHandler.obtainMessage(3).sendToTarget();
        if(!flag)
        {
            activity.uiHandler.obtainMessage(1).sendToTarget();
            activity.uiHandler.obtainMessage(2, R.string.setting_failed).sendToTarget();
        } else
        {
            // cameraMode and shortVideoMode change only on success; PreviewStateRunnable reads
            // both to choose the preview mode after a reconnect.
            activity.cameraMode = 18;
            activity.shortVideoMode = true;
            activity.uiHandler.obtainMessage(6, CaptureMode.SHORT_VIDEO).sendToTarget();
            activity.uiHandler.obtainMessage(1).sendToTarget();
            activity.uiHandler.obtainMessage(2, R.string.setting_succeed).sendToTarget();
        }
    }

    final GarneVanWifiCamActivity activity;
}
