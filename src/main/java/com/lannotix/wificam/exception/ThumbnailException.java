/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ThumbnailException extends Exception {

	public ThumbnailException() {
		super();
	}

	public ThumbnailException(String message) {
		super(message);
	}
}
