/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ModeException extends Exception {

	public ModeException() {
		super();
	}

	public ModeException(String message) {
		super(message);
	}
}
