/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ExposureException extends Exception {

	public ExposureException() {
		super();
	}

	public ExposureException(String message) {
		super(message);
	}
}
