/*
 * Counts down a delayed photo: each run takes 1000 ms off and sends the remainder to the
 * activity's handler as message 8. At zero or below it closes the delay dialog, stops the preview,
 * plays the shutter sound, captures the photo and cancels itself.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraSessionManager;

import java.util.TimerTask;

/** 拍照倒计时  */

class CountdownTask extends TimerTask
{
    final GarneVanWifiCamActivity              activity;
    final int durationMillis;
    int remainingMillis;

    CountdownTask(GarneVanWifiCamActivity activity, int durationMillis)
    {
        super();
        this.activity = activity;
        this.durationMillis = durationMillis;
        remainingMillis = durationMillis;
    }

    public void run()
    {
        // The step is a fixed 1000 ms, whatever the schedule period is; e.g. 3000 gives 2000,
        // 1000, then 0, so the capture happens on the third run.
        remainingMillis -= 1000;
        activity.uiHandler.obtainMessage(8, remainingMillis).sendToTarget();

        if (remainingMillis <= 0)
        {
        	activity.delayDialog.dismiss();
        	activity.stopPreviewView();
        	activity.previewManager.stopPreview(activity.previewControl);
        	activity.shutterSound.start();
        		
            CameraSessionManager.getInstance().capturePhoto();
			
            this.cancel();
            
        }

    }
}
