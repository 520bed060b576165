/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class DecodeException extends Exception {

	public DecodeException() {
		super();
	}

	public DecodeException(String message) {
		super(message);
	}
}
