/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class DeviceException extends Exception {

	public DeviceException() {
		super();
	}

	public DeviceException(String message) {
		super(message);
	}
}
