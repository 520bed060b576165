/*
 * Switches the camera to still preview using the same message sequence as the other switch tasks:
 * 0, then 3 after the attempt, then 1, and 2 with a success or failure string.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;

class SwitchToStillPhotoTask
        implements Runnable
{
    SwitchToStillPhotoTask(GarneVanWifiCamActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.uiHandler.obtainMessage(0).sendToTarget();
        boolean flag = activity.switchPreviewMode(com.lannotix.wificam.model.PreviewMode.ICH_STILL_PREVIEW_MODE);
        activity.uiHandler.obtainMessage(3).sendToTarget();
        if(!flag)
        {
            activity.uiHandler.obtainMessage(1).sendToTarget();
            activity.uiHandler.obtainMessage(2, R.string.setting_failed).sendToTarget();
        } else
        {
            // Mode 17 is recorded only on success; shortVideoMode keeps its value, since
            // PreviewStateRunnable checks it only under mode 18.
            activity.cameraMode = 17;
            activity.uiHandler.obtainMessage(6, CaptureMode.PHOTO).sendToTarget();
            activity.uiHandler.obtainMessage(1).sendToTarget();
            activity.uiHandler.obtainMessage(2, R.string.setting_succeed).sendToTarget();
        }
    }

    final GarneVanWifiCamActivity activity;
}
