/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ParameterException extends Exception {

	public ParameterException() {
		super();
	}

	public ParameterException(String message) {
		super(message);
	}
}
