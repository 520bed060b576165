package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;

class  ModeSelectRunnable implements Runnable {
	final ModeSelectClickListener parent;
	final int index;
	
	ModeSelectRunnable(ModeSelectClickListener parent, int index) {
		this.parent = parent;
		this.index = index;
	}
	
	/**
	 * The change runs between the busy dialog (0) and its close (1); 5 refreshes the button labels
	 * from the image size setting.
	 */
	public void run() {
		parent.activity.uiHandler.obtainMessage(0).sendToTarget();
		parent.cameraSession.getImageSize().setValueByIndex(index);
		parent.activity.uiHandler.obtainMessage(5).sendToTarget();
		parent.activity.uiHandler.obtainMessage(1).sendToTarget();
		parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_complete).sendToTarget();
	}
}
