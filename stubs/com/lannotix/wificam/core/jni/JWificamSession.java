/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Sessions: a session opens when the address is a loopback address (127.x.x.x, "localhost",
 * "::1") and the camera is reachable.
 */
package com.lannotix.wificam.core.jni;

import java.util.regex.Pattern;

public final class JWificamSession {
	private static final Pattern LOOPBACK = Pattern.compile("127\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");

	/** A new, not yet open session handle. */
	public static int a() {
		return SimulatedCamera.newHandle();
	}

	/**
	 * Opens the session at the camera's address; returns the open handle, or -1 when the
	 * address is not this machine or the camera can't be reached. A handle that is not known
	 * (e.g. -1 after a failed open) is replaced by a new one.
	 */
	public static int a(int handle, String address, String password, String config) {
		if (!isLoopback(address)) {
			return -1;
		}
		synchronized (SimulatedCamera.LOCK) {
			if (!SimulatedCamera.reachable) {
				return -1;
			}
			SimulatedCamera.Session s = SimulatedCamera.sessions.get(handle);
			if (s == null) {
				handle = SimulatedCamera.newHandle();
				s = SimulatedCamera.sessions.get(handle);
			}
			s.open = true;
			s.dropped = false;
			s.events.clear();
			return handle;
		}
	}

	/** Closes the session; the preview and the video player stop with the last open session. */
	public static boolean b(int handle) {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.Session s = SimulatedCamera.sessions.get(handle);
			if (s == null) {
				return false;
			}
			s.open = false;
			s.dropped = false;
			s.events.clear();
			if (!SimulatedCamera.anyOpen()) {
				SimulatedCamera.streaming = false;
				SimulatedCamera.playing = null;
			}
			return true;
		}
	}

	public static boolean c(int handle) {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.Session s = SimulatedCamera.sessions.get(handle);
			return s != null && s.open && SimulatedCamera.reachable;
		}
	}

	/** Releases the handle (closing it first when open). */
	public static void a(int handle) {
		b(handle);
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.sessions.remove(handle);
		}
	}

	static boolean isLoopback(String address) {
		if (address == null) {
			return false;
		}
		String a = address.trim();
		return a.equalsIgnoreCase("localhost") || a.equals("::1") || LOOPBACK.matcher(a).matches();
	}
}
