/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class RecordingException extends Exception {

	public RecordingException() {
		super();
	}

	public RecordingException(String message) {
		super(message);
	}
}
