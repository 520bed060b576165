/*
 * Button of the wifi error alert shown for message 4366; it finishes whichever activity the app
 * object reports as current.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

import com.garnevan.GlobalApp;

class FinishClickListener implements DialogInterface.OnClickListener {

	final DialogHandler owner;

	FinishClickListener(DialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GlobalApp.getInstance().getCurrentActivity().finish();
	}
}
