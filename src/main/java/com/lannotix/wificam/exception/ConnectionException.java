/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ConnectionException extends Exception {

	public ConnectionException() {
		super();
	}

	public ConnectionException(String message) {
		super(message);
	}
}
