package com.lannotix.wificam.model;

/**
 * Implemented by classes that can describe themselves in a readable form.
 */
public interface Describable {
	/**
	 * return this class object in a pretty format which users can understand .
	 */
	public String describe();
}
