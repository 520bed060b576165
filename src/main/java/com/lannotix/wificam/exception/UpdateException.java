/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class UpdateException extends Exception {

	public UpdateException() {
		super();
	}

	public UpdateException(String message) {
		super(message);
	}
}
