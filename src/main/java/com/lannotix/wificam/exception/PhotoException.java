/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class PhotoException extends Exception {

	public PhotoException() {
		super();
	}

	public PhotoException(String message) {
		super(message);
	}
}
