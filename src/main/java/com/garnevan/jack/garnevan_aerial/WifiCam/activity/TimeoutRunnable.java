package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.AlertDialog;

import com.garnevan.jack.garnevan_aerial.R;

/** 超时后仍在等待则停止计时并提示失败 */
class TimeoutRunnable implements Runnable {
	final StartTimerClickListener parent;
	
	TimeoutRunnable(StartTimerClickListener parent){
		this.parent = parent;
	}
	
	public void run(){
		// A non-null reconnectDialog means no result has arrived yet, so the timer stops and the
		// failure dialog appears.
		if(parent.activity.reconnectDialog != null){
			parent.activity.reconnectTimer.cancel();
			parent.activity.reconnectDialog.dismiss();
			parent.activity.reconnectDialog = null;
			new AlertDialog.Builder(parent.activity)
			.setIcon(R.mipmap.ic_dialog_warning)
			.setTitle(R.string.reconnect_failed)
			.setCancelable(false)
			.setPositiveButton(parent.activity.getString(R.string.dialog_btn_exit), new TimeoutDialogClickListener(this))
			.show();
		}
	}
}
