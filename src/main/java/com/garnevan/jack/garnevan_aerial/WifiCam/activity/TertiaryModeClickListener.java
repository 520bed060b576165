/*
 * Holds the activity and the CameraSession that TertiaryModeRunnable reads through its parent
 * field. The listener only closes the dialog and queues the work, so the camera setting changes
 * away from the UI thread.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;

class TertiaryModeClickListener  implements DialogInterface.OnClickListener {
	final GarneVanWifiCamActivity activity;
	final CameraSession cameraSession;
	
	
	TertiaryModeClickListener(GarneVanWifiCamActivity activity, CameraSession cameraSession) {
		this.activity = activity;
		this.cameraSession = cameraSession;
	}
	
	/**
	 * Runs the time-lapse duration change on the executor with the chosen index.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.executor.execute(new TertiaryModeRunnable(this, which));
	}
}
