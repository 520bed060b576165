/*
 * Turns numbered messages into dialogs and toasts on the MenuController's context, and reads and
 * replaces its progressDialog and alertDialog fields. The 8204, 8202 and 8203 codes match the ones
 * ConnectionCheckThread posts: 8204 opens a spinner, and 8202 or 8203 later dismisses it and
 * toasts the result.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;

class DialogHandler extends Handler {

	final MenuController owner;

	DialogHandler(MenuController owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		AlertDialog.Builder builder;
		switch (msg.what) {

		// Shows the wifi error with a close button. Any spinner that is still open is dismissed
		// first, so it does not stay behind the alert.
		case 4365:
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			builder = new AlertDialog.Builder(owner.context);
			builder.setMessage(R.string.dialog_wifi_error_message);
			builder.setNegativeButton(R.string.dialog_close_button, new DismissClickListener(this));
			owner.alertDialog = builder.create();
			owner.alertDialog.setCancelable(false);
			owner.alertDialog.show();
			break;

		// The spinner is stored on the owner so that the later 8202 or 8203 message can find and
		// dismiss it.
		case 8204:
			owner.progressDialog = new ProgressDialog(owner.context);
			owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			owner.progressDialog.setMessage(owner.context
					.getString(R.string.sdcard_connection_checking));
			owner.progressDialog.setCancelable(false);
			owner.progressDialog.show();
			break;

		case 8202:
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			Toast.makeText(owner.context, R.string.sdcard_connection_sucessed,
					Toast.LENGTH_SHORT).show();
			break;

		case 8203:
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			Toast.makeText(owner.context, R.string.sdcard_connection_failed,
					Toast.LENGTH_SHORT).show();
			break;
		
		// Shows the wifi error after listeners 97 and 98 are unregistered. Its only button
		// finishes the current activity rather than just closing the alert.
		case 4366:
			owner.cameraEvents.unregisterListener(97);
			owner.cameraEvents.unregisterListener(98);
			builder = new AlertDialog.Builder(owner.context);
			builder.setMessage(R.string.dialog_wifi_error_message);
			builder.setNegativeButton(R.string.cancel_manager, new FinishClickListener(this));
			owner.alertDialog = builder.create();
			owner.alertDialog.setCancelable(false);
			owner.alertDialog.show();
			break;
		}
	}
}
