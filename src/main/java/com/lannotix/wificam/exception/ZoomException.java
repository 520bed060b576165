/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ZoomException extends Exception {

	public ZoomException() {
		super();
	}

	public ZoomException(String message) {
		super(message);
	}
}
