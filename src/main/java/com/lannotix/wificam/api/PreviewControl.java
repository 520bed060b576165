/*
 * Starts, stops and reads the live preview stream of one session. startPreview passes the
 * Describable's description, the converted PreviewMode and the single flag to JWificamPreview.
 * fetchFrame and fetchFrameAsync then fill a caller-supplied Frame's payload through
 * JWificamPreview and copy size and timestamp from the parsed FrameInfo string. The remaining
 * methods return JWificamPreview results for the session unchanged.
 */
package com.lannotix.wificam.api;

import android.annotation.SuppressLint;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.DeviceException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.PreviewException;
import com.lannotix.wificam.exception.RecordingException;
import com.lannotix.wificam.exception.SessionException;
import com.lannotix.wificam.exception.StreamException;
import com.lannotix.wificam.exception.TransferException;
import com.lannotix.wificam.exception.VideoException;
import com.lannotix.wificam.model.Describable;
import com.lannotix.wificam.model.Frame;
import com.lannotix.wificam.api.model.PreviewFormat;
import com.lannotix.wificam.model.PreviewMode;
import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.core.internal.convert.PreviewModeConverter;
import com.lannotix.wificam.core.jni.JWificamPreview;
import com.lannotix.wificam.core.jni.util.FrameInfo;
import com.lannotix.wificam.core.jni.util.ResultParser;

public class PreviewControl {
	private int sessionId;

	PreviewControl(final int sessionId) {
		this.sessionId = sessionId;
	}

	public boolean stopPreview() throws CameraException, BufferException, NetworkException {
		return JWificamPreview.a(this.sessionId);
	}

	@SuppressLint("SdCardPath")
	public boolean fetchFrame(Frame frame) throws DeviceException, CameraException, PreviewException, BufferException, TransferException, NetworkException, VideoException, RecordingException, SessionException {
		// A null frame or payload throws DeviceException before any native call, so no null buffer
		// is ever passed on.
		if (frame == null || frame.getPayload() == null) {
			throw new DeviceException();
		}
		boolean isFetched = false;
		final byte buffer[] = frame.getPayload();
		// The caller's payload array is handed over as is, so the caller owns it and can reuse it
		// across calls. The returned string is parsed into a FrameInfo below.
		String frameInfo = JWificamPreview.a(this.sessionId, buffer);
		FrameInfo info = ResultParser.parseFrameInfo(frameInfo);
		// Size and timestamp are updated only when parsing yields a positive frame size. For a
		// null FrameInfo or a size of zero, the frame keeps its previous values and false is
		// returned.
		if (info != null && info.getFrameSize() > 0) {
			frame.setFrameSize(info.getFrameSize());
			frame.setTimestamp(info.getTimestamp());
			isFetched = true;
		}
		return isFetched;
	}

	public boolean startPreview(Describable describable, PreviewMode previewMode, boolean single) throws CameraException, PreviewException, BufferException, NetworkException, StreamException {
		// The last two arguments are always true, so callers cannot change them. describable must
		// not be null, because describe() is called on it here.
		return JWificamPreview.a(this.sessionId, describable.describe(),
				PreviewModeConverter.toValue(previewMode), single, true, true);
	}

	public Size getPreviewSize() throws CameraException, BufferException, NetworkException, VideoException {
		return JWificamPreview.d(this.sessionId);
	}

	public boolean fetchFrameAsync(Frame frame) throws DeviceException, CameraException, PreviewException, BufferException, TransferException, NetworkException, VideoException, RecordingException, SessionException {
		if (frame == null || frame.getPayload() == null) {
			throw new DeviceException();
		}
		boolean isFetched = false;
		final byte buffer[] = frame.getPayload();
		// Identical to fetchFrame except that JWificamPreview.b is called instead of a.
		String frameInfo = JWificamPreview.b(this.sessionId, buffer);
		FrameInfo info = ResultParser.parseFrameInfo(frameInfo);
		if (info != null && info.getFrameSize() > 0) {
			frame.setFrameSize(info.getFrameSize());
			frame.setTimestamp(info.getTimestamp());
			isFetched = true;
		}
		return isFetched;
	}

	public PreviewFormat getPreviewFormat() throws CameraException, BufferException, NetworkException, VideoException {
		return JWificamPreview.c(this.sessionId);
	}

	public boolean isPreviewing() throws CameraException, BufferException, NetworkException, VideoException {
		return JWificamPreview.b(this.sessionId);
	}
}
