/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class CameraException extends Exception {

	public CameraException() {
		super();
	}

	public CameraException(String message) {
		super(message);
	}
}
