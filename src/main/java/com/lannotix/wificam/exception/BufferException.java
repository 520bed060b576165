/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class BufferException extends Exception {

	public BufferException() {
		super();
	}

	public BufferException(String message) {
		super(message);
	}
}
