/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class AudioException extends Exception {

	public AudioException() {
		super();
	}

	public AudioException(String message) {
		super(message);
	}
}
