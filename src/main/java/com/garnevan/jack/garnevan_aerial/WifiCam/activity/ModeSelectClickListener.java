package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;

class ModeSelectClickListener implements DialogInterface.OnClickListener {
	final GarneVanWifiCamActivity activity;
	final CameraSession cameraSession;
		
	ModeSelectClickListener(GarneVanWifiCamActivity activity, CameraSession cameraSession) {
		this.activity = activity;
		this.cameraSession = cameraSession;
	}
	
	/**
	 * Runs the image size change on the executor; which is the index of the chosen dialog item.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.executor.execute(new ModeSelectRunnable(this, which));
	}
}
