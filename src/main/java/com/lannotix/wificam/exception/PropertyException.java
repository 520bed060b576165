/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class PropertyException extends Exception {

	public PropertyException() {
		super();
	}

	public PropertyException(String message) {
		super(message);
	}
}
