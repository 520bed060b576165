/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Library configuration: isSupported(type, id) accepts any positive pair (what the app asks is a
 * stream bitrate with its floor, both positive).
 */
package com.lannotix.wificam.core.jni;

public final class JWificamConfig {
	public static boolean a(int type, int id) {
		return type > 0 && id > 0;
	}

	/** The library is there. */
	public static boolean a() {
		return true;
	}
}
