/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class TrackingException extends Exception {

	public TrackingException() {
		super();
	}

	public TrackingException(String message) {
		super(message);
	}
}
