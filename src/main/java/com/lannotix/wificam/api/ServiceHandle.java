/*
 * Holds one session handle; CameraSession.openSession creates one per successful open.
 */
package com.lannotix.wificam.api;

public class ServiceHandle {
	private int serviceId;

	ServiceHandle(final int sid) {
		this.serviceId = sid;
	}
}
