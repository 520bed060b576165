package com.lannotix.wificam.api.model;

/**
 * One event reported by the camera for a session: its id and up to three values whose meaning
 * depends on the event.
 */
public class Event {
	private int eventId;
	/**
	 * A session id of -1 marks a global event, which EventDispatcher gives only to the global
	 * listeners.
	 */
	private int sessionId;
	/**
	 * Which of the int, double and string values carry meaning depends on eventId; the rest hold
	 * whatever the reporter passed.
	 */
	private int intValue;
	private double doubleValue;
	private String stringValue;

	public Event(int eventId, int sessionId, int intValue, double doubleValue, String stringValue) {
		this.eventId = eventId;
		this.sessionId = sessionId;
		this.intValue = intValue;
		this.doubleValue = doubleValue;
		this.stringValue = stringValue;
	}

	public int getEventId() {
		return eventId;
	}

	public int getSessionId() {
		return sessionId;
	}

	public int getIntValue() {
		return intValue;
	}

	public double getDoubleValue() {
		return doubleValue;
	}

	public String getStringValue() {
		return stringValue;
	}

	@Override
	public String toString() {
		return "Event " + eventId + " (session " + sessionId + "): " + intValue + ", " + doubleValue
				+ ", " + stringValue;
	}
}
