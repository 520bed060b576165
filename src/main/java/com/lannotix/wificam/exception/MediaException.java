/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class MediaException extends Exception {

	public MediaException() {
		super();
	}

	public MediaException(String message) {
		super(message);
	}
}
