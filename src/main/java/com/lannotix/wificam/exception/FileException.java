/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class FileException extends Exception {

	public FileException() {
		super();
	}

	public FileException(String message) {
		super(message);
	}
}
