/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Parsing helpers: a(str) reads a leading integer like C's atoi (0 when there is none),
 * b(str) gives the video-size code (VideoSize ordinal) of a "WIDTHxHEIGHT FPS" string.
 */
package com.lannotix.wificam.core.jni;

public final class JWificamUtil {
	// in the order of model.VideoSize after ICH_VIDEO_SIZE_UNDEFINED (code 0)
	private static final String[] SIZES = {"1280x720 30", "1280x720 60", "1920x1080 30",
			"1920x1080 60", "1280x720 120", "1920x1440 30", "1280x960 60", "640x480 120",
			"320x240 240", "3840x2160 30", "640x360 240"};

	public static int a(String str) {
		if (str == null) {
			return 0;
		}
		String s = str.trim();
		int end = 0;
		if (end < s.length() && (s.charAt(end) == '-' || s.charAt(end) == '+')) {
			end++;
		}
		while (end < s.length() && Character.isDigit(s.charAt(end))) {
			end++;
		}
		try {
			return Integer.parseInt(s.substring(0, end));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int b(String str) {
		if (str != null) {
			for (int i = 0; i < SIZES.length; i++) {
				if (SIZES[i].equals(str.trim())) {
					return i + 1;
				}
			}
		}
		return 0;
	}
}
