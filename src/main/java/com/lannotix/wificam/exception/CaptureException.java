/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class CaptureException extends Exception {

	public CaptureException() {
		super();
	}

	public CaptureException(String message) {
		super(message);
	}
}
