/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class SettingException extends Exception {

	public SettingException() {
		super();
	}

	public SettingException(String message) {
		super(message);
	}
}
