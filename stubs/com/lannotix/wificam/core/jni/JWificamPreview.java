/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Live preview: the stream starts in a mode with the parameters described ("W=..&H=..&BR=..&FPS=..",
 * optionally behind a codec tag such as ":554/H264?"), frames come at the stream's rate; an MJPG
 * frame is the JPEG of a plain colour, an H264 frame a placeholder access unit (start code and
 * filler), both reported as "size=<bytes>,ts=<seconds>".
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.api.model.PreviewFormat;
import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.PreviewException;
import com.lannotix.wificam.exception.StreamException;

public final class JWificamPreview {
	private static final int MAX_FPS = 30;
	private static final int H264_FRAME_BYTES = 2048;
	// frame colours by preview mode: still, video, time-lapse still, time-lapse video
	private static final int[] MODE_COLOURS = {0x3A6EA5, 0xA5453A, 0x3A8F5A, 0x8F7A3A};

	/** Stops the preview stream; true when the session is connected. */
	public static boolean a(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.streaming = false;
			return true;
		}
	}

	/** Whether the preview stream runs. */
	public static boolean b(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.streaming;
		}
	}

	/**
	 * Starts the stream in a mode (1 still, 2 video, 3 time-lapse still, 4 time-lapse video).
	 * PreviewException: bad parameters or mode; StreamException: a codec the camera is not set to.
	 */
	public static boolean a(int sid, String description, int mode, boolean single, boolean audio,
			boolean video) throws BufferException, NetworkException, PreviewException, StreamException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (mode < 1 || mode > 4) {
				throw new PreviewException("preview mode " + mode);
			}
			String desc = description == null ? "" : description;
			if ((desc.contains("H264") && SimulatedCamera.streamCodec != SimulatedCamera.CODEC_H264)
					|| (desc.contains("MJPG") && SimulatedCamera.streamCodec != SimulatedCamera.CODEC_MJPG)) {
				throw new StreamException("the camera streams codec " + SimulatedCamera.streamCodec);
			}
			int width = field(desc, "W", SimulatedCamera.streamWidth);
			int height = field(desc, "H", SimulatedCamera.streamHeight);
			int bitrate = field(desc, "BR", SimulatedCamera.streamBitrate);
			int fps = field(desc, "FPS", SimulatedCamera.streamFps);
			if (width <= 0 || height <= 0 || bitrate <= 0 || fps <= 0) {
				throw new PreviewException("stream parameters: " + desc);
			}
			SimulatedCamera.streamWidth = width;
			SimulatedCamera.streamHeight = height;
			SimulatedCamera.streamBitrate = bitrate;
			SimulatedCamera.streamFps = Math.min(fps, MAX_FPS);
			SimulatedCamera.previewMode = mode;
			SimulatedCamera.streaming = true;
			SimulatedCamera.streamStart = System.nanoTime();
			SimulatedCamera.nextFrameAt = SimulatedCamera.streamStart;
			return true;
		}
	}

	/** Waits for the next frame and fills it in; null when the stream does not run. */
	public static String a(int sid, byte[] buffer) throws BufferException, NetworkException {
		return frame(sid, buffer, true);
	}

	/** The frame that is due, without waiting; null when none is. */
	public static String b(int sid, byte[] buffer) throws BufferException, NetworkException {
		return frame(sid, buffer, false);
	}

	public static PreviewFormat c(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return new PreviewFormat(SimulatedCamera.streamCodec, SimulatedCamera.streamWidth,
					SimulatedCamera.streamHeight);
		}
	}

	public static Size d(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			// The running preview names MJPG 0x86 (the app picks its view by it), H264 0x29 (41).
			return new Size(SimulatedCamera.streamCodec == SimulatedCamera.CODEC_MJPG ? 0x86 : SimulatedCamera.streamCodec,
					SimulatedCamera.streamWidth, SimulatedCamera.streamHeight, SimulatedCamera.streamBitrate,
					SimulatedCamera.streamFps);
		}
	}

	private static String frame(int sid, byte[] buffer, boolean wait)
			throws BufferException, NetworkException {
		long due;
		long period;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			period = 1000000000L / SimulatedCamera.streamFps;
			due = SimulatedCamera.nextFrameAt;
			if (!SimulatedCamera.streaming) {
				due = -1;
			}
		}
		if (due < 0 || (!wait && due > System.nanoTime())) {
			if (wait) {
				SimulatedCamera.sleepUntil(System.nanoTime() + period);
			}
			return null;
		}
		if (!SimulatedCamera.sleepUntil(due)) {
			return null;
		}
		byte[] payload;
		double ts;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (!SimulatedCamera.streaming) {
				return null;
			}
			long now = System.nanoTime();
			SimulatedCamera.nextFrameAt = Math.max(SimulatedCamera.nextFrameAt + period, now);
			ts = (now - SimulatedCamera.streamStart) / 1e9;
			if (SimulatedCamera.streamCodec == SimulatedCamera.CODEC_MJPG) {
				int colour = SimulatedCamera.shade(MODE_COLOURS[SimulatedCamera.previewMode - 1], (long) ts);
				payload = SimulatedCamera.jpeg(SimulatedCamera.streamWidth, SimulatedCamera.streamHeight, colour);
			} else {
				payload = new byte[H264_FRAME_BYTES];
				payload[3] = 1;
				payload[4] = 0x65;
			}
		}
		if (buffer == null || payload.length > buffer.length) {
			return "size=0,ts=" + ts;
		}
		System.arraycopy(payload, 0, buffer, 0, payload.length);
		return "size=" + payload.length + ",ts=" + ts;
	}

	/** The number after "KEY=" in the description, or the fallback when it is not there. */
	private static int field(String desc, String key, int fallback) throws PreviewException {
		int at = desc.indexOf(key + "=");
		while (at > 0 && Character.isLetter(desc.charAt(at - 1))) {
			at = desc.indexOf(key + "=", at + 1);
		}
		if (at < 0) {
			return fallback;
		}
		int start = at + key.length() + 1;
		int end = start;
		while (end < desc.length() && Character.isDigit(desc.charAt(end))) {
			end++;
		}
		try {
			return Integer.parseInt(desc.substring(start, end));
		} catch (NumberFormatException e) {
			throw new PreviewException("stream parameter " + key + ": " + desc);
		}
	}
}
