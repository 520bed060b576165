/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class StreamException extends Exception {

	public StreamException() {
		super();
	}

	public StreamException(String message) {
		super(message);
	}
}
