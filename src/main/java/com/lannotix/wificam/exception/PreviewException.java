/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class PreviewException extends Exception {

	public PreviewException() {
		super();
	}

	public PreviewException(String message) {
		super(message);
	}
}
