/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class TransferException extends Exception {

	public TransferException() {
		super();
	}

	public TransferException(String message) {
		super(message);
	}
}
