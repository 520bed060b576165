/*
 * When cameraMode is 34 and clicks are enabled, plays the record sound and stops video recording.
 * clickEnabled is held false meanwhile so repeat runs skip, and it is set true again whether the
 * stop fails or succeeds. In any other mode the runnable removes its own pending posts from
 * uiHandler.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

class PreviewRetryRunnable implements Runnable
{
	final GarneVanWifiCamActivity activity;
    
    PreviewRetryRunnable(GarneVanWifiCamActivity activity)
    {
        this.activity = activity;
    }

	public void run()
	{
		if (activity.cameraMode == 34) {
			if (activity.clickEnabled) {
				activity.clickEnabled = false;
				activity.recordSound.start();
				if (!activity.stopVideoRecording())				
					activity.clickEnabled = true;
				else
				{
					if(activity.elapsedTimer!=null)
					activity.elapsedTimer.cancel();
					activity.countdownText.setVisibility(View.GONE);
					// While recording, the elapsed timer is stopped and the mode changes to 18.
					activity.cameraMode =  18;
					activity.clickEnabled = true;
				}
				
	        }
		} else {
			activity.uiHandler.removeCallbacks(this);
		}
	}
}
