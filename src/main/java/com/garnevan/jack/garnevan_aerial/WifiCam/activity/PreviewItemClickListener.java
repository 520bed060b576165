package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

import java.util.List;

class PreviewItemClickListener implements DialogInterface.OnClickListener {
	final GarneVanWifiCamActivity activity;
	final List items;
	
	PreviewItemClickListener(GarneVanWifiCamActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * The dialog closes first; the video size change then runs on the executor so the UI thread is
	 * not blocked by camera calls.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.executor.execute(new PreviewStartRunnable(this, which));
	}
}
