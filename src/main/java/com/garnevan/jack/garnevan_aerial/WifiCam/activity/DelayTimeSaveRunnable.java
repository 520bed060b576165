/*
 * Saves the chosen delay value under the "delaytime" preference off the UI thread, between the
 * busy dialog's open (0) and close (1), then posts a completion toast (2). index must be a valid
 * position in values.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;

class DelayTimeSaveRunnable implements Runnable {
	final DelayTimeClickListener parent;
	final int index;
	
	DelayTimeSaveRunnable(DelayTimeClickListener parent, int index) {
		this.parent = parent;
		this.index = index;
	}
	
	@Override
	public void run() {
		parent.activity.uiHandler.obtainMessage(0).sendToTarget();
		PrefUtil.setStringPref(parent.activity,"delaytime", parent.values[index]);
		parent.activity.uiHandler.obtainMessage(1).sendToTarget();
		parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_complete).sendToTarget();
	}
}
