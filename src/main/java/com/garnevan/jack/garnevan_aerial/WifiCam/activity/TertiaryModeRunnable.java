/*
 * Sets the time-lapse duration on the shared session to the item at index, between the busy
 * dialog's open (0) and close (1), then posts a completion toast (2). No button label message is
 * sent.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;

class TertiaryModeRunnable implements Runnable {
	final TertiaryModeClickListener parent;
	final int index;
	
	TertiaryModeRunnable(TertiaryModeClickListener parent, int index) {
		this.parent = parent;
		this.index = index;
	}
	
	public void run() {
		parent.activity.uiHandler.obtainMessage(0).sendToTarget();
		parent.cameraSession.getTimelapseDuration().setValueByIndex(index);
		parent.activity.uiHandler.obtainMessage(1).sendToTarget();
		parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_complete).sendToTarget();
	}
}
