/*
 * Exit button of the reconnect-failed dialog; it reaches the activity through TimeoutRunnable and
 * its StartTimerClickListener parent, then finishes it.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class TimeoutDialogClickListener implements DialogInterface.OnClickListener {
	final TimeoutRunnable parent;
	
	TimeoutDialogClickListener(TimeoutRunnable parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.activity.finish();
	}
}
