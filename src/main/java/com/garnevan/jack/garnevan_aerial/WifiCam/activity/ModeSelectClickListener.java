package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;

class ModeSelectClickListener implements DialogInterface.OnClickListener {
	final GarneVanWifiCamActivity activity;
	final CameraSession mode;
		
	ModeSelectClickListener(GarneVanWifiCamActivity activity, CameraSession mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	/**
	 * Runs the mode change on the executor; which is the index of the chosen dialog item.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.executor.execute(new ModeSelectRunnable(this, which));
	}
}
