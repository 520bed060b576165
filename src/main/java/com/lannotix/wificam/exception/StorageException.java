/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class StorageException extends Exception {

	public StorageException() {
		super();
	}

	public StorageException(String message) {
		super(message);
	}
}
