/*
 * Checked exception that can be built with or without a detail message.
 */
package com.lannotix.wificam.exception;

public class ConfigException extends Exception {

	public ConfigException() {
		super();
	}

	public ConfigException(String message) {
		super(message);
	}
}
