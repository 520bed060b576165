/*
 * Switches the camera to video preview as normal video mode, with the same message sequence as the
 * other switch tasks: 0, then 3, then 1, and 2 with a success or failure string.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;

class SwitchToVideoTask
        implements Runnable
{
    SwitchToVideoTask(GarneVanWifiCamActivity activity)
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
            activity.cameraMode = 18;
            // Clearing this flag is the only thing that separates this task from
            // SwitchToShortVideoTask, which uses the same preview mode and cameraMode 18.
            activity.shortVideoMode = false;
            activity.uiHandler.obtainMessage(6, CaptureMode.VIDEO).sendToTarget();
            activity.uiHandler.obtainMessage(1).sendToTarget();
            activity.uiHandler.obtainMessage(2, R.string.setting_succeed).sendToTarget();
        }
    }

    final GarneVanWifiCamActivity activity;
}
