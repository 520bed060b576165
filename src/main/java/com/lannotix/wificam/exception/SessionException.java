/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class SessionException extends Exception {

	public SessionException() {
		super();
	}

	public SessionException(String message) {
		super(message);
	}
}
