/*
 * Holds one session handle; CameraSession.openSession creates one per successful open.
 */
package com.lannotix.wificam.api;

public class ModuleHandle {
	private int handleId;

	ModuleHandle(final int sid) {
		this.handleId = sid;
	}
}
