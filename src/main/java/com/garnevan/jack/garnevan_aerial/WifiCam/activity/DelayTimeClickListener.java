/*
 * Handles a pick in the delay-time dialog: it closes the dialog and queues a DelayTimeSaveRunnable
 * on the activity's executor, passing it the chosen index.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

/** 延时拍照选择时间 */
class DelayTimeClickListener implements DialogInterface.OnClickListener {
	final GarneVanWifiCamActivity activity;
	final String[] values;
	
	DelayTimeClickListener(GarneVanWifiCamActivity activity, String[] values) {
		this.activity = activity;
		this.values = values;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.executor.execute(new DelayTimeSaveRunnable(this, which));
	}
}
