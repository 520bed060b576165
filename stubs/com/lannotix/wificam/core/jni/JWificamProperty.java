/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Properties: the ids and values are listed at the top of SimulatedCamera. Lists come back as
 * "a,b,c"; the preview stream setting (v) as "codec,width,height,bitrate,fps".
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.PropertyException;

import java.util.ArrayList;
import java.util.List;

public final class JWificamProperty {
	// ---- values by id

	public static int a(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (known(id).text) {
				throw new PropertyException("property " + id + " is a string");
			}
			return SimulatedCamera.intValue(id);
		}
	}

	/** Sets an integer property; false when it is read-only, locked or the value is not listed. */
	public static boolean a(int sid, int id, int value)
			throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return set(id, Integer.toString(value));
		}
	}

	/** Sets a string property; false when it is read-only, locked, empty or not listed. */
	public static boolean a(int sid, int id, String value)
			throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return set(id, value);
		}
	}

	/** Sets several properties given as "id=value&id=value"; true when every one was set. */
	public static boolean a(int sid, String params)
			throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (params == null || params.length() == 0) {
				return false;
			}
			boolean all = true;
			for (String pair : params.split("&")) {
				int eq = pair.indexOf('=');
				if (eq <= 0) {
					return false;
				}
				int id;
				try {
					id = Integer.parseInt(pair.substring(0, eq).trim());
				} catch (NumberFormatException e) {
					return false;
				}
				all &= set(id, pair.substring(eq + 1));
			}
			return all;
		}
	}

	/** Values an integer property can take. */
	public static String b(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.Property p = known(id);
			return p.intValues != null ? join(p.intValues) : "";
		}
	}

	/** A string property (an integer one as its number). */
	public static String c(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.Property p = known(id);
			return p.text ? (String) p.value : Integer.toString(SimulatedCamera.intValue(id));
		}
	}

	public static boolean d(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.property(id) != null;
		}
	}

	/** Readable: every property the camera has. */
	public static boolean e(int sid, int id) throws BufferException, NetworkException, PropertyException {
		return d(sid, id);
	}

	public static boolean f(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.Property p = SimulatedCamera.property(id);
			return p != null && p.writable;
		}
	}

	/** Enabled: writable and not locked by a running capture. */
	public static boolean g(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			return f(sid, id) && !SimulatedCamera.locked(id);
		}
	}

	/** Visible: every property the camera has. */
	public static boolean h(int sid, int id) throws BufferException, NetworkException, PropertyException {
		return d(sid, id);
	}

	/** Available: has a list of values to choose from. */
	public static boolean i(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.Property p = SimulatedCamera.property(id);
			return p != null && p.hasList();
		}
	}

	/** Locked while the camera records or runs a time-lapse. */
	public static boolean j(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			known(id);
			return SimulatedCamera.locked(id);
		}
	}

	/** Changed from the camera's initial value. */
	public static boolean k(int sid, int id) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.Property p = known(id);
			return !p.initial.equals(p.value);
		}
	}

	/** At the camera's initial value. */
	public static boolean l(int sid, int id) throws BufferException, NetworkException, PropertyException {
		return !k(sid, id);
	}

	// ---- camera-wide values

	/** Ids of the integer properties. */
	public static String a(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			List<Integer> ids = new ArrayList<Integer>();
			for (SimulatedCamera.Property p : SimulatedCamera.properties.values()) {
				if (!p.text) {
					ids.add(p.id);
				}
			}
			return join(ids);
		}
	}

	/** How many properties the camera has. */
	public static int b(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.properties.size();
		}
	}

	/** Ids of the string properties. */
	public static String c(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			List<Integer> ids = new ArrayList<Integer>();
			for (SimulatedCamera.Property p : SimulatedCamera.properties.values()) {
				if (p.text) {
					ids.add(p.id);
				}
			}
			return join(ids);
		}
	}

	/** The current capture mode (native code 0 photo, 1 video, 2 time-lapse) by preview mode. */
	public static int d(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.previewMode >= 3 ? 2 : SimulatedCamera.previewMode - 1;
		}
	}

	/** Ids of the writable properties. */
	public static String e(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			List<Integer> ids = new ArrayList<Integer>();
			for (SimulatedCamera.Property p : SimulatedCamera.properties.values()) {
				if (p.writable) {
					ids.add(p.id);
				}
			}
			return join(ids);
		}
	}

	/** Files on the card. */
	public static int f(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.card.size();
		}
	}

	/** Video sizes (values of 55305). */
	public static String g(int sid) throws BufferException, NetworkException, PropertyException {
		return textValues(sid, 55305);
	}

	/** Image sizes (values of 55306). */
	public static String h(int sid) throws BufferException, NetworkException, PropertyException {
		return textValues(sid, 55306);
	}

	/** Ids of the properties that have a list of values. */
	public static String i(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			List<Integer> ids = new ArrayList<Integer>();
			for (SimulatedCamera.Property p : SimulatedCamera.properties.values()) {
				if (p.hasList()) {
					ids.add(p.id);
				}
			}
			return join(ids);
		}
	}

	/** The capture delay (55280). */
	public static int j(int sid) throws BufferException, NetworkException, PropertyException {
		return a(sid, 55280);
	}

	/** Firmware version as its parts. */
	public static String k(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return "1,0,3";
		}
	}

	/** The time-lapse duration (55303). */
	public static int l(int sid) throws BufferException, NetworkException, PropertyException {
		return a(sid, 55303);
	}

	/** Preview codecs the camera can stream. */
	public static String m(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.CODEC_MJPG + "," + SimulatedCamera.CODEC_H264;
		}
	}

	/** The time-lapse interval (55302). */
	public static int n(int sid) throws BufferException, NetworkException, PropertyException {
		return a(sid, 55302);
	}

	/** Preview frame rates the camera can stream. */
	public static String o(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return "15,30";
		}
	}

	/** Zoom level: the simulated camera has a fixed lens. */
	public static int p(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return 0;
		}
	}

	/** The white balance (55301). */
	public static int q(int sid) throws BufferException, NetworkException, PropertyException {
		return a(sid, 55301);
	}

	/** Camera state: 0 idle, 1 recording, 2 time-lapse. */
	public static int r(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.recording ? 1 : SimulatedCamera.timelapse ? 2 : 0;
		}
	}

	/** Preview frame rate. */
	public static int s(int sid) throws BufferException, NetworkException, PropertyException {
		return a(sid, 55214);
	}

	/** Exposure compensation: the simulated camera has none. */
	public static int t(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return 0;
		}
	}

	/** Ids of every property. */
	public static String u(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return join(new ArrayList<Integer>(SimulatedCamera.properties.keySet()));
		}
	}

	/** The preview stream setting: "codec,width,height,bitrate,fps". */
	public static String v(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.streamCodec + "," + SimulatedCamera.streamWidth + ","
					+ SimulatedCamera.streamHeight + "," + SimulatedCamera.streamBitrate + ","
					+ SimulatedCamera.streamFps;
		}
	}

	/** Preview bitrate in kbit/s. */
	public static int w(int sid) throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.streamBitrate / 1000;
		}
	}

	// ---- helpers

	private static SimulatedCamera.Property known(int id) throws PropertyException {
		SimulatedCamera.Property p = SimulatedCamera.property(id);
		if (p == null) {
			throw new PropertyException("no property " + id);
		}
		return p;
	}

	private static boolean set(int id, String value) throws PropertyException {
		SimulatedCamera.Property p = known(id);
		if (!p.writable || SimulatedCamera.locked(id) || value == null || value.length() == 0) {
			return false;
		}
		if (p.text) {
			if (p.textValues != null && !p.textValues.contains(value)) {
				return false;
			}
			p.value = value;
			return true;
		}
		int v;
		try {
			v = Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		if (p.intValues != null && !p.intValues.contains(v)) {
			return false;
		}
		p.value = v;
		return true;
	}

	private static String textValues(int sid, int id)
			throws BufferException, NetworkException, PropertyException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			StringBuilder sb = new StringBuilder();
			for (String v : known(id).textValues) {
				sb.append(sb.length() > 0 ? "," : "").append(v);
			}
			return sb.toString();
		}
	}

	static String join(List<?> values) {
		StringBuilder sb = new StringBuilder();
		for (Object v : values) {
			sb.append(sb.length() > 0 ? "," : "").append(v);
		}
		return sb.toString();
	}
}
