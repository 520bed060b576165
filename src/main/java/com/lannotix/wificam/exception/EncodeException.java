/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class EncodeException extends Exception {

	public EncodeException() {
		super();
	}

	public EncodeException(String message) {
		super(message);
	}
}
