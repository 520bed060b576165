/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Video player: plays a video file of the card at 15 frames a second, frames are raw RGBA of the
 * file's plain colour ("size=<bytes>,ts=<position s>"). Events: 70 buffering (int 1 started,
 * 2 done), 69 progress once a second (int = percent buffered, double = seconds buffered),
 * 67 end of the video.
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.api.model.Event;
import com.lannotix.wificam.api.model.PreviewFormat;
import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.ParameterException;

import java.util.ArrayList;
import java.util.List;

public final class JWificamVideoPlayback {
	static final int FPS = 15;
	static final int WIDTH = 640;
	static final int HEIGHT = 360;
	static final int BITRATE = 2000000;
	// the transfer runs this many seconds ahead of the picture
	private static final double BUFFER_AHEAD = 3;
	private static final long PERIOD = 1000000000L / FPS;

	/** Stops playback; true when the session is connected. */
	public static boolean a(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.playing = null;
			SimulatedCamera.paused = false;
			return true;
		}
	}

	/** Seeks to a position in seconds; ParameterException outside the video. */
	public static boolean a(int sid, double seconds)
			throws BufferException, NetworkException, ParameterException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (SimulatedCamera.playing == null) {
				return false;
			}
			if (seconds < 0 || seconds > SimulatedCamera.playing.seconds) {
				throw new ParameterException("position " + seconds + " s");
			}
			SimulatedCamera.position = seconds;
			SimulatedCamera.lastProgressSecond = -1;
			return true;
		}
	}

	/** Plays a video of the card from the given second (event 70 with 1: buffering). */
	public static boolean a(int sid, String file, int start, boolean paused, boolean video)
			throws BufferException, NetworkException {
		List<Event> out = new ArrayList<Event>();
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.CardFile f = SimulatedCamera.cardPresent ? SimulatedCamera.findFile(file) : null;
			if (f == null || !f.video || start < 0 || start > f.seconds) {
				return false;
			}
			SimulatedCamera.playing = f;
			SimulatedCamera.paused = paused;
			SimulatedCamera.position = start;
			SimulatedCamera.firstFrameSent = false;
			SimulatedCamera.lastProgressSecond = -1;
			SimulatedCamera.nextPlayFrameAt = System.nanoTime();
			out.add(SimulatedCamera.event(sid, SimulatedCamera.EVENT_PLAYBACK_BUFFERING, 1, 0, null));
		}
		SimulatedCamera.fire(out);
		return true;
	}

	public static String a(int sid, byte[] buffer) throws BufferException, NetworkException {
		return frame(sid, buffer, true);
	}

	public static String b(int sid, byte[] buffer) throws BufferException, NetworkException {
		return frame(sid, buffer, false);
	}

	/** Whether playback is paused. */
	public static boolean b(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.playing != null && SimulatedCamera.paused;
		}
	}

	/** Format of the video playing; null when none plays. */
	public static PreviewFormat c(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.playing == null ? null
					: new PreviewFormat(SimulatedCamera.CODEC_H264, WIDTH, HEIGHT);
		}
	}

	/** Stream parameters of the video playing; null when none plays. */
	public static Size d(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.playing == null ? null
					: new Size(SimulatedCamera.CODEC_H264, WIDTH, HEIGHT, BITRATE, FPS);
		}
	}

	/** Length in seconds of the video playing (0 when none). */
	public static double e(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.playing == null ? 0 : SimulatedCamera.playing.seconds;
		}
	}

	/** Pauses; false when nothing plays or it is paused already. */
	public static boolean f(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (SimulatedCamera.playing == null || SimulatedCamera.paused) {
				return false;
			}
			SimulatedCamera.paused = true;
			return true;
		}
	}

	/** Resumes; false when nothing is paused. */
	public static boolean g(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (SimulatedCamera.playing == null || !SimulatedCamera.paused) {
				return false;
			}
			SimulatedCamera.paused = false;
			SimulatedCamera.nextPlayFrameAt = System.nanoTime();
			return true;
		}
	}

	/**
	 * The next frame: waits for its time (or, without wait, only takes one that is due); null
	 * while nothing plays or playback is paused. The frame at the end of the video sends 67.
	 */
	private static String frame(int sid, byte[] buffer, boolean wait)
			throws BufferException, NetworkException {
		long due;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			due = SimulatedCamera.playing == null || SimulatedCamera.paused ? -1
					: SimulatedCamera.nextPlayFrameAt;
		}
		if (due < 0 || (!wait && due > System.nanoTime())) {
			if (wait) {
				SimulatedCamera.sleepUntil(System.nanoTime() + PERIOD);
			}
			return null;
		}
		if (!SimulatedCamera.sleepUntil(due)) {
			return null;
		}
		List<Event> out = new ArrayList<Event>();
		int colour;
		double ts;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.CardFile f = SimulatedCamera.playing;
			if (f == null || SimulatedCamera.paused) {
				return null;
			}
			SimulatedCamera.nextPlayFrameAt = Math.max(SimulatedCamera.nextPlayFrameAt + PERIOD, System.nanoTime());
			ts = SimulatedCamera.position;
			colour = f.colour;
			if (!SimulatedCamera.firstFrameSent) {
				SimulatedCamera.firstFrameSent = true;
				out.add(SimulatedCamera.event(sid, SimulatedCamera.EVENT_PLAYBACK_BUFFERING, 2, 0, null));
			}
			if ((int) ts != SimulatedCamera.lastProgressSecond) {
				SimulatedCamera.lastProgressSecond = (int) ts;
				double buffered = Math.min(f.seconds, ts + BUFFER_AHEAD);
				out.add(SimulatedCamera.event(sid, SimulatedCamera.EVENT_PLAYBACK_PROGRESS,
						(int) (buffered * 100 / f.seconds), buffered, null));
			}
			SimulatedCamera.position = ts + 1.0 / FPS;
			if (SimulatedCamera.position >= f.seconds) {
				SimulatedCamera.playing = null;
				out.add(SimulatedCamera.event(sid, SimulatedCamera.EVENT_PLAYBACK_END, 0, f.seconds, null));
			}
		}
		int size = buffer == null ? 0 : SimulatedCamera.fillRgba(buffer, colour);
		SimulatedCamera.fire(out);
		return "size=" + size + ",ts=" + ts;
	}
}
