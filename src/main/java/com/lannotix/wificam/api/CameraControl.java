/*
 * Exposes per-session camera commands (modes, timelapse, video recording, photo capture, card
 * formatting and remaining-capacity queries) plus event listener management. Each command passes
 * the stored session id to a static JWificamControl call and returns its result unchanged. Only
 * getSupportedModes post-processes, turning a result string into a list of converted values.
 * Listener methods go through the shared EventDispatcher singleton, keyed by event and session id.
 * bindCallback and removeCallback also call JWificamControl with the event before touching the
 * dispatcher. CameraSession.openSession creates instances with the handle it has just opened.
 */
package com.lannotix.wificam.api;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.CaptureException;
import com.lannotix.wificam.exception.DecodeException;
import com.lannotix.wificam.exception.EncodeException;
import com.lannotix.wificam.exception.ModeException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.PlaybackException;
import com.lannotix.wificam.exception.PropertyException;
import com.lannotix.wificam.core.internal.EventDispatcher;
import com.lannotix.wificam.core.internal.convert.EventTypeConverter;
import com.lannotix.wificam.core.jni.JWificamControl;
import com.lannotix.wificam.core.jni.util.ResultParser;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CameraControl {
	private int sessionId;
	private String hostAddress;

	/**
	 * Package-private, so only code in this package, such as CameraSession.openSession, can create
	 * one.
	 */
	CameraControl(final int sessionId, final String address) {
		this.sessionId = sessionId;
		this.hostAddress = address;
	}

	public List getSupportedModes() throws CameraException, BufferException, NetworkException {
		String resultStr = JWificamControl.a(this.sessionId);
		List modeCodes = ResultParser.parseIntList(resultStr);
		List modes = new LinkedList();
		// LinkedList.add appends, so the returned modes follow the order of the parsed codes.
		Iterator iter = modeCodes.iterator();
		while (iter.hasNext()) {
			Integer modeCode = (Integer) iter.next();
			modes.add(EventTypeConverter.fromValue(modeCode.intValue()));
		}
		return modes;
	}

	public boolean registerCallback(int event, EventListener eventListener)
			throws BufferException, DecodeException {
		// This adds the listener on the Java side only; unlike bindCallback, it makes no native
		// call. The result is always true, and failures surface only as exceptions.
		EventDispatcher.getInstance().addListener(event, this.sessionId, eventListener);
		return true;
	}

	public boolean startTimelapse() throws CameraException, BufferException, NetworkException {
		return JWificamControl.b(this.sessionId);
	}

	public boolean unregisterCallback(int event, EventListener eventListener)
			throws BufferException, EncodeException {
		EventDispatcher.getInstance().removeListener(event, this.sessionId, eventListener);
		return true;
	}

	public boolean stopTimelapse() throws CameraException, BufferException, NetworkException {
		return JWificamControl.c(this.sessionId);
	}

	public boolean bindCallback(int event, EventListener eventListener)
			throws BufferException, DecodeException {
		// The native call with the event comes first, so if it throws, the listener is never
		// attached to the dispatcher.
		JWificamControl.a(this.sessionId, event);
		EventDispatcher.getInstance().attachListener(event, this.sessionId, eventListener);
		return true;
	}

	public int getRemainingPhotoCount() throws CameraException, PropertyException, BufferException, CaptureException, NetworkException {
		return JWificamControl.j(this.sessionId);
	}

	public boolean removeCallback(int event, EventListener eventListener)
			throws BufferException, EncodeException {
		// This mirrors bindCallback: the native side is told first, then the listener is detached.
		// An exception from the first call leaves the listener attached.
		JWificamControl.b(this.sessionId, event);
		EventDispatcher.getInstance().detachListener(event, this.sessionId, eventListener);
		return true;
	}

	public int getRemainingVideoSeconds() throws CameraException, PropertyException, BufferException, CaptureException, NetworkException {
		return JWificamControl.k(this.sessionId);
	}

	public boolean toggleVideoRecording() throws CameraException, BufferException, NetworkException, ModeException {
		return JWificamControl.l(this.sessionId);
	}

	public boolean formatSdCard() throws CameraException, BufferException, NetworkException, ModeException {
		return JWificamControl.d(this.sessionId);
	}

	public boolean capturePhotoWhileRecording() throws CameraException, BufferException, NetworkException, ModeException {
		return JWificamControl.e(this.sessionId);
	}

	public boolean isRecording() throws CameraException, PropertyException, BufferException, CaptureException, NetworkException {
		return JWificamControl.f(this.sessionId);
	}

	public boolean startVideoRecording() throws CameraException, BufferException, NetworkException {
		return JWificamControl.g(this.sessionId);
	}

	public boolean stopVideoRecording() throws CameraException, BufferException, NetworkException {
		return JWificamControl.h(this.sessionId);
	}

	public boolean capturePhoto() throws CameraException, PlaybackException, BufferException, NetworkException {
		return JWificamControl.i(this.sessionId);
	}
}
