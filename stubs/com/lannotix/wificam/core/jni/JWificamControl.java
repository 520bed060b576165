/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Control: photo, video recording, time-lapse, card format, remaining room, capture modes and
 * which events the session wants.
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.api.model.Event;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.NetworkException;

import java.util.ArrayList;
import java.util.List;

public final class JWificamControl {
	/** Capture modes the camera has, as native codes: 0 photo, 1 video, 2 time-lapse. */
	public static String a(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return "0,1,2";
		}
	}

	/** Starts a time-lapse (one recording-time event); refused with no usable card, an interval of 0, or while busy. */
	public static boolean b(int sid) throws BufferException, NetworkException {
		List<Event> out = new ArrayList<Event>();
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (SimulatedCamera.recording || SimulatedCamera.timelapse
					|| SimulatedCamera.remainingVideoSeconds() <= 0 || SimulatedCamera.intValue(55302) <= 0) {
				return false;
			}
			SimulatedCamera.timelapse = true;
			SimulatedCamera.timelapseStart = System.currentTimeMillis();
			SimulatedCamera.broadcast(out, SimulatedCamera.EVENT_RECORDING_TIME, 0, 0, null);
		}
		SimulatedCamera.fire(out);
		return true;
	}

	/** Stops the time-lapse: its video goes on the card, events 1 and 81. */
	public static boolean c(int sid) throws BufferException, NetworkException {
		List<Event> out = new ArrayList<Event>();
		boolean stopped;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			stopped = SimulatedCamera.stopTimelapse(out);
		}
		SimulatedCamera.fire(out);
		return stopped;
	}

	/** Formats the card (all files go); refused with no card or while recording. */
	public static boolean d(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (!SimulatedCamera.cardPresent || SimulatedCamera.recording || SimulatedCamera.timelapse) {
				return false;
			}
			SimulatedCamera.card.clear();
			SimulatedCamera.cardFull = false;
			return true;
		}
	}

	/** Takes a photo; unlike i, also while a video is being recorded. */
	public static boolean e(int sid) throws BufferException, NetworkException {
		return capturePhoto(sid, true);
	}

	/** Whether a video is being recorded. */
	public static boolean f(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.recording;
		}
	}

	/** Starts recording a video (event 33, then one recording-time event). */
	public static boolean g(int sid) throws BufferException, NetworkException {
		List<Event> out = new ArrayList<Event>();
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (SimulatedCamera.recording || SimulatedCamera.timelapse
					|| SimulatedCamera.remainingVideoSeconds() <= 0) {
				return false;
			}
			SimulatedCamera.recording = true;
			SimulatedCamera.recordingStart = System.currentTimeMillis();
			SimulatedCamera.broadcast(out, SimulatedCamera.EVENT_VIDEO_ON, 0, 0, null);
			SimulatedCamera.broadcast(out, SimulatedCamera.EVENT_RECORDING_TIME, 0, 0, null);
		}
		SimulatedCamera.fire(out);
		return true;
	}

	/** Stops recording: the video goes on the card, events 34 and 1. */
	public static boolean h(int sid) throws BufferException, NetworkException {
		List<Event> out = new ArrayList<Event>();
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (!SimulatedCamera.recording) {
				return false;
			}
			SimulatedCamera.recording = false;
			int seconds = (int) ((System.currentTimeMillis() - SimulatedCamera.recordingStart) / 1000);
			SimulatedCamera.CardFile f = SimulatedCamera.newCapture(true, seconds);
			SimulatedCamera.broadcast(out, SimulatedCamera.EVENT_VIDEO_OFF, 0, 0, null);
			SimulatedCamera.broadcast(out, SimulatedCamera.EVENT_FILE_ADDED, f.handle, 0, f.name);
		}
		SimulatedCamera.fire(out);
		return true;
	}

	/** Takes a photo (events 35 and 1); refused with no usable card or while recording. */
	public static boolean i(int sid) throws BufferException, NetworkException {
		return capturePhoto(sid, false);
	}

	/** Photos that still fit on the card (0: no card or full). */
	public static int j(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.remainingPhotos();
		}
	}

	/** Seconds of video that still fit on the card (0: no card or full). */
	public static int k(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			return SimulatedCamera.remainingVideoSeconds();
		}
	}

	/** The video button: stops a recording that runs, else starts one. */
	public static boolean l(int sid) throws BufferException, NetworkException {
		boolean isRecording;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			isRecording = SimulatedCamera.recording;
		}
		return isRecording ? h(sid) : g(sid);
	}

	/** The session wants the event; returns false when it already had it on. */
	public static boolean a(int sid, int event) throws BufferException {
		synchronized (SimulatedCamera.LOCK) {
			return session(sid).events.add(event);
		}
	}

	/** The session no longer wants the event; returns false when it was not on. */
	public static boolean b(int sid, int event) throws BufferException {
		synchronized (SimulatedCamera.LOCK) {
			return session(sid).events.remove(event);
		}
	}

	private static SimulatedCamera.Session session(int sid) throws BufferException {
		SimulatedCamera.Session s = SimulatedCamera.sessions.get(sid);
		if (s == null || !s.open) {
			throw new BufferException("session " + sid + " is not open");
		}
		return s;
	}

	private static boolean capturePhoto(int sid, boolean duringVideo)
			throws BufferException, NetworkException {
		List<Event> out = new ArrayList<Event>();
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (SimulatedCamera.remainingPhotos() <= 0 || SimulatedCamera.timelapse
					|| (SimulatedCamera.recording && !duringVideo)) {
				return false;
			}
			SimulatedCamera.CardFile f = SimulatedCamera.newCapture(false, 0);
			SimulatedCamera.broadcast(out, SimulatedCamera.EVENT_CAPTURE_COMPLETE, 0, 0, null);
			SimulatedCamera.broadcast(out, SimulatedCamera.EVENT_FILE_ADDED, f.handle, 0, f.name);
		}
		SimulatedCamera.fire(out);
		return true;
	}
}
