/*
 * OK button of the result dialog: it tells the photo grid the download is over, then closes the
 * dialog.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
	final DownloadManager owner;
	ExitConfirmListener(DownloadManager owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.callback.onDownloadComplete();
		dialog.dismiss();
	}
}
