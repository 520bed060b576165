/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class NetworkException extends Exception {

	public NetworkException() {
		super();
	}

	public NetworkException(String message) {
		super(message);
	}
}
