/*
 * Switches the camera to timelapse still preview using the same message sequence as the other
 * switch tasks: 0, then 3 after the attempt, then 1, and 2 with a success or failure string.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;

class SwitchToTimelapseTask
        implements Runnable
{
    SwitchToTimelapseTask(GarneVanWifiCamActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.uiHandler.obtainMessage(0).sendToTarget();
        boolean flag = activity.switchPreviewMode(com.lannotix.wificam.model.PreviewMode.ICH_TIMELAPSE_STILL_PREVIEW_MODE);
        activity.uiHandler.obtainMessage(3).sendToTarget();
        if(!flag)
        {
            activity.uiHandler.obtainMessage(1).sendToTarget();
            activity.uiHandler.obtainMessage(2, R.string.setting_failed).sendToTarget();
        } else
        {
            // On success mode 20 is recorded, which PreviewStateRunnable maps back to timelapse
            // preview after a reconnect; on failure cameraMode keeps its old value.
            activity.cameraMode = 20;
            activity.uiHandler.obtainMessage(6, CaptureMode.LAPSE_PHOTO).sendToTarget();
            activity.uiHandler.obtainMessage(1).sendToTarget();
            activity.uiHandler.obtainMessage(2, R.string.setting_succeed).sendToTarget();
        }
    }

    final GarneVanWifiCamActivity activity;
}
