/*
 * Listener for the close button of the wifi error alert; it does nothing, and the dialog still
 * closes on the click.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final DialogHandler owner;

	DismissClickListener(DialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
