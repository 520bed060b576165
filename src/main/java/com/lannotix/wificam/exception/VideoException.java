/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class VideoException extends Exception {

	public VideoException() {
		super();
	}

	public VideoException(String message) {
		super(message);
	}
}
