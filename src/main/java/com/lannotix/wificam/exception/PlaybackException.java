/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class PlaybackException extends Exception {

	public PlaybackException() {
		super();
	}

	public PlaybackException(String message) {
		super(message);
	}
}
