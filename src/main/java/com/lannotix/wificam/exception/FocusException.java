/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class FocusException extends Exception {

	public FocusException() {
		super();
	}

	public FocusException(String message) {
		super(message);
	}
}
