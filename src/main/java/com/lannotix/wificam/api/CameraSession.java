/*
 * Owns one native session handle and the module objects built on it. The constructor stores the
 * result of JWificamSession.a(). openSession passes that handle in with the address, password and
 * config, then replaces it with the returned handle; a negative handle marks the session as
 * unusable. Only after a successful open is the handle registered with EventDispatcher and are the
 * seven module objects created, all sharing that handle. Every getter first runs checkSession.
 * closeSession unregisters the handle from the dispatcher, and finalize passes the handle to
 * JWificamSession.a.
 */
package com.lannotix.wificam.api;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.DecodeException;
import com.lannotix.wificam.exception.EncodeException;
import com.lannotix.wificam.core.internal.EventDispatcher;
import com.lannotix.wificam.core.jni.JWificamSession;

public class CameraSession {
	private CameraControl controlModule;
	private PlaybackControl playbackModule;
	private PreviewControl previewModule;
	private PropertyControl propertyModule;
	private ModuleHandle moduleHandle;
	private int sessionHandle;
	private ServiceHandle serviceHandle;
	private VideoPlaybackControl videoPlaybackModule;

	public CameraSession() {
		this.sessionHandle = JWificamSession.a();
	}

	public static boolean addGlobalListener(int event, EventListener eventListener)
			throws DecodeException {
		try {
			// Session id -1 marks a listener not tied to one session. openSession only registers
			// non-negative handles, so -1 cannot clash with a real one. A BufferException is
			// printed and swallowed, so the result is true either way.
			EventDispatcher.getInstance().addListener(event, -1, eventListener);
		} catch (BufferException e) {
			e.printStackTrace();
		}
		return true;
	}

	public static boolean removeGlobalListener(int event, EventListener eventListener)
			throws EncodeException {
		try {
			EventDispatcher.getInstance().removeListener(event, -1, eventListener);
		} catch (BufferException e) {
			e.printStackTrace();
		}
		return true;
	}

	private void checkSession() throws BufferException {
		if (this.sessionHandle < 0) {
			throw new BufferException();
		}
	}

	public boolean closeSession() {
		boolean isClosed = false;
		// A negative handle counts as already closed, and no native call or dispatcher change is
		// made.
		if (this.sessionHandle < 0) {
			isClosed = true;
		} else {
			isClosed = JWificamSession.b(this.sessionHandle);
			EventDispatcher.getInstance().unregisterSession(this.sessionHandle);
		}
		return isClosed;
	}

	public boolean openSession(String address, String password, String config) {
		// The current handle is passed in and overwritten by the result. A failed open therefore
		// leaves a negative handle, and every getter then throws BufferException until a later
		// open succeeds.
		this.sessionHandle = JWificamSession.a(this.sessionHandle, address, password, config);
		if (this.sessionHandle < 0) {
			return false;
		}
		EventDispatcher.getInstance().registerSession(this.sessionHandle);

		this.moduleHandle = new ModuleHandle(this.sessionHandle);
		this.serviceHandle = new ServiceHandle(this.sessionHandle);
		this.previewModule = new PreviewControl(this.sessionHandle);
		this.controlModule = new CameraControl(this.sessionHandle, address);
		this.playbackModule = new PlaybackControl(this.sessionHandle);
		this.propertyModule = new PropertyControl(this.sessionHandle);
		this.videoPlaybackModule = new VideoPlaybackControl(this.sessionHandle);
		return true;
	}

	public boolean isSessionOpen() throws BufferException {
		checkSession();
		return JWificamSession.c(this.sessionHandle);
	}

	public ModuleHandle getModuleHandle() throws BufferException {
		checkSession();
		return this.moduleHandle;
	}

	public ServiceHandle getServiceHandle() throws BufferException {
		checkSession();
		return this.serviceHandle;
	}

	public PreviewControl getPreviewModule() throws BufferException {
		checkSession();
		return this.previewModule;
	}

	public CameraControl getControlModule() throws BufferException {
		checkSession();
		return this.controlModule;
	}

	@Override
	public void finalize() {
		JWificamSession.a(this.sessionHandle);
	}

	public PropertyControl getPropertyModule() throws BufferException {
		checkSession();
		return this.propertyModule;
	}

	public PlaybackControl getPlaybackModule() throws BufferException {
		checkSession();
		return this.playbackModule;
	}

	public VideoPlaybackControl getVideoPlaybackModule() throws BufferException {
		checkSession();
		return this.videoPlaybackModule;
	}
}
