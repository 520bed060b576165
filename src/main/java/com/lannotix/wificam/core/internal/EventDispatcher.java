package com.lannotix.wificam.core.internal;

import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;
import com.lannotix.wificam.exception.BufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the event listeners per session and event id, and hands each event the native layer
 * reports to the listeners of its session and to the global ones (session id -1). Thread-safe;
 * listeners are called on the reporting thread, outside the dispatcher's lock.
 */
public class EventDispatcher {
	public static final int GLOBAL_SESSION = -1;

	private static final EventDispatcher instance = new EventDispatcher();

	/**
	 * Registration only gates addListener and removeListener; dispatchEvent never checks it.
	 */
	private final Set<Integer> sessions = new HashSet<Integer>();
	// session id -> event id -> listeners, in the order they were added
	private final Map<Integer, Map<Integer, List<EventListener>>> listeners =
			new HashMap<Integer, Map<Integer, List<EventListener>>>();

	private EventDispatcher() {
	}

	public static EventDispatcher getInstance() {
		return instance;
	}

	/**
	 * Registering an id twice has no further effect.
	 */
	public synchronized void registerSession(int sessionId) {
		sessions.add(sessionId);
	}

	/**
	 * Forgets the session and every listener added for it.
	 */
	public synchronized void unregisterSession(int sessionId) {
		sessions.remove(sessionId);
		// Global listeners live under key -1 and are dropped only by unregisterSession(-1).
		listeners.remove(sessionId);
	}

	/**
	 * Throws BufferException when the session is not registered (and is not the global -1) or
	 * the listener is null. A listener already added for the same event and session is kept once.
	 */
	public synchronized void addListener(int event, int sessionId, EventListener listener)
			throws BufferException {
		// The checks run before any table is created, so a failed add leaves nothing behind.
		checkSession(sessionId);
		if (listener == null) {
			throw new BufferException("no listener");
		}
		Map<Integer, List<EventListener>> byEvent = listeners.get(sessionId);
		if (byEvent == null) {
			byEvent = new HashMap<Integer, List<EventListener>>();
			listeners.put(sessionId, byEvent);
		}
		List<EventListener> list = byEvent.get(event);
		if (list == null) {
			list = new ArrayList<EventListener>();
			byEvent.put(event, list);
		}
		// contains compares with equals. A repeated add keeps one entry, so each event reaches the
		// listener once per session and id.
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	/**
	 * Throws BufferException when the session is not registered; removing a listener that was
	 * never added does nothing.
	 */
	public synchronized void removeListener(int event, int sessionId, EventListener listener)
			throws BufferException {
		checkSession(sessionId);
		Map<Integer, List<EventListener>> byEvent = listeners.get(sessionId);
		if (byEvent == null) {
			return;
		}
		List<EventListener> list = byEvent.get(event);
		if (list != null) {
			// A null listener or one never added matches nothing.
			list.remove(listener);
			// An emptied list is dropped, but a session's per-event map stays until the session is
			// unregistered.
			if (list.isEmpty()) {
				byEvent.remove(event);
			}
		}
	}

	/**
	 * For events the native side was told to report; kept in the same table as addListener.
	 */
	public void attachListener(int event, int sessionId, EventListener listener)
			throws BufferException {
		addListener(event, sessionId, listener);
	}

	public void detachListener(int event, int sessionId, EventListener listener)
			throws BufferException {
		removeListener(event, sessionId, listener);
	}

	/**
	 * Called by the native layer: gives the event to the listeners of its id for its session,
	 * then to the global listeners of that id. An event of session -1 reaches the global ones once.
	 * Returns how many listeners were called.
	 */
	public int dispatchEvent(Event event) {
		// Targets are copied under the lock and called after it. A listener may therefore add or
		// remove listeners without deadlock, and one removed meanwhile still gets this event.
		List<EventListener> targets = new ArrayList<EventListener>();
		synchronized (this) {
			collect(targets, event.getSessionId(), event.getEventId());
			// A listener added both for this session and globally is called twice.
			if (event.getSessionId() != GLOBAL_SESSION) {
				collect(targets, GLOBAL_SESSION, event.getEventId());
			}
		}
		for (EventListener listener : targets) {
			// An exception from a listener stops the remaining listeners and leaves dispatchEvent
			// without a return value.
			listener.onEvent(event);
		}
		// Counts calls, so a listener in both lists counts twice.
		return targets.size();
	}

	private void collect(List<EventListener> targets, int sessionId, int event) {
		Map<Integer, List<EventListener>> byEvent = listeners.get(sessionId);
		if (byEvent != null && byEvent.get(event) != null) {
			targets.addAll(byEvent.get(event));
		}
	}

	private void checkSession(int sessionId) throws BufferException {
		// -1 is accepted without registration.
		if (sessionId != GLOBAL_SESSION && !sessions.contains(sessionId)) {
			throw new BufferException("session " + sessionId + " is not open");
		}
	}
}
