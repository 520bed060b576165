/*
 * Callback type with one method, onEvent, which receives the delivered Event.
 */
package com.lannotix.wificam.api;

import com.lannotix.wificam.api.model.Event;

public abstract interface EventListener {
	public abstract void onEvent(Event event);
}
