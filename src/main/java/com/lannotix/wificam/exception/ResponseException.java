/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ResponseException extends Exception {

	public ResponseException() {
		super();
	}

	public ResponseException(String message) {
		super(message);
	}
}
