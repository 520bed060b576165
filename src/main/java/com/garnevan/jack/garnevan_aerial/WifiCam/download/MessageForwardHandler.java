/*
 * Passes each message's what code straight to MenuController.onMenuAction, on the thread this
 * handler is bound to.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.os.Handler;
import android.os.Message;

public class MessageForwardHandler extends Handler {

	final MenuController owner;

	public MessageForwardHandler(MenuController owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.onMenuAction(msg.what);
	}
}
