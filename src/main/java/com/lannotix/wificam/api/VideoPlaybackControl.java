/*
 * Plays back a video file stored on the camera for one session, reading frames the same way
 * PreviewControl does. startPlayback converts a FileInfo to a string and starts
 * JWificamVideoPlayback on it. fetchFrame or fetchFrameAsync then fill a caller-supplied Frame and
 * copy size and timestamp from the parsed FrameInfo. seekTo, pausePlayback, resumePlayback and
 * stopPlayback control the running playback, and the other getters return JWificamVideoPlayback
 * results unchanged.
 */
package com.lannotix.wificam.api;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.ConnectionException;
import com.lannotix.wificam.exception.DeviceException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.ParameterException;
import com.lannotix.wificam.exception.PreviewException;
import com.lannotix.wificam.exception.ProtocolException;
import com.lannotix.wificam.exception.RecordingException;
import com.lannotix.wificam.exception.ResponseException;
import com.lannotix.wificam.exception.SessionException;
import com.lannotix.wificam.exception.TransferException;
import com.lannotix.wificam.exception.VideoException;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.Frame;
import com.lannotix.wificam.api.model.PreviewFormat;
import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.core.internal.convert.PlaybackConverter;
import com.lannotix.wificam.core.jni.JWificamVideoPlayback;
import com.lannotix.wificam.core.jni.util.FrameInfo;
import com.lannotix.wificam.core.jni.util.ResultParser;

public class VideoPlaybackControl {
	private int sessionId;

	/**
	 * Public, unlike the constructors of the other control classes, so it can be built outside
	 * CameraSession from any int. Nothing here checks that the id belongs to an open session.
	 */
	public VideoPlaybackControl(final int sessionId) {
		this.sessionId = sessionId;
	}

	public boolean stopPlayback() throws CameraException, BufferException, NetworkException {
		return JWificamVideoPlayback.a(this.sessionId);
	}

	public boolean seekTo(double seconds) throws CameraException, BufferException, ParameterException, NetworkException, VideoException {
		// The position in seconds is passed through with no range check against getDuration.
		return JWificamVideoPlayback.a(this.sessionId, seconds);
	}

	public boolean startPlayback(FileInfo file) throws ConnectionException, CameraException, BufferException, NetworkException {
		// A null file throws ConnectionException before conversion, so toFileString is never
		// handed null.
		if (file == null) {
			throw new ConnectionException();
		}
		String fileString = PlaybackConverter.toFileString(file);
		// Always passes the fixed extra arguments 0, false and true, so callers cannot choose
		// them.
		return JWificamVideoPlayback.a(this.sessionId, fileString, 0, false, true);
	}

	public boolean fetchFrame(Frame frame) throws DeviceException, CameraException, PreviewException, BufferException, TransferException, NetworkException, VideoException, RecordingException, SessionException {
		if (frame == null || frame.getPayload() == null) {
			throw new DeviceException();
		}
		boolean isFetched = false;
		final byte buffer[] = frame.getPayload();
		String frameInfo = JWificamVideoPlayback.a(this.sessionId, buffer);
		FrameInfo info = ResultParser.parseFrameInfo(frameInfo);
		// Frame values change only when a FrameInfo with a positive size is parsed. Otherwise the
		// frame is left as it was and false is returned, so a false result is not an error in
		// itself.
		if (info != null && info.getFrameSize() > 0) {
			frame.setFrameSize(info.getFrameSize());
			frame.setTimestamp(info.getTimestamp());
			isFetched = true;
		}
		return isFetched;
	}

	public Size getPlaybackInfo() throws CameraException, BufferException, NetworkException, VideoException {
		return JWificamVideoPlayback.d(this.sessionId);
	}

	public boolean fetchFrameAsync(Frame frame) throws DeviceException, CameraException, PreviewException, BufferException, TransferException, NetworkException, VideoException, RecordingException, SessionException {
		if (frame == null || frame.getPayload() == null) {
			throw new DeviceException();
		}
		boolean isFetched = false;
		final byte buffer[] = frame.getPayload();
		// Same as fetchFrame apart from calling JWificamVideoPlayback.b instead of a.
		String frameInfo = JWificamVideoPlayback.b(this.sessionId, buffer);
		FrameInfo info = ResultParser.parseFrameInfo(frameInfo);
		if (info != null && info.getFrameSize() > 0) {
			frame.setFrameSize(info.getFrameSize());
			frame.setTimestamp(info.getTimestamp());
			isFetched = true;
		}
		return isFetched;
	}

	public PreviewFormat getPlaybackFormat() throws CameraException, BufferException, NetworkException, VideoException {
		return JWificamVideoPlayback.c(this.sessionId);
	}

	public boolean isPaused() throws CameraException, BufferException, NetworkException, VideoException {
		return JWificamVideoPlayback.b(this.sessionId);
	}

	public double getDuration() throws CameraException, BufferException, NetworkException, VideoException {
		return JWificamVideoPlayback.e(this.sessionId);
	}

	public boolean pausePlayback() throws CameraException, BufferException, ResponseException, NetworkException, VideoException {
		return JWificamVideoPlayback.f(this.sessionId);
	}

	public boolean resumePlayback() throws CameraException, BufferException, ProtocolException, NetworkException, VideoException {
		return JWificamVideoPlayback.g(this.sessionId);
	}
}
