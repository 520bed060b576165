/*
 * Lists, downloads, deletes and reads files stored on the camera for one session. The file-based
 * methods first turn a FileInfo into a string with PlaybackConverter.toFileString, then pass it
 * with the session id to JWificamPlayback. getFileList works the other way: it converts the
 * MediaType to a value and parses the returned string into a list with PlaybackConverter.
 */
package com.lannotix.wificam.api;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.ConnectionException;
import com.lannotix.wificam.exception.DeviceException;
import com.lannotix.wificam.exception.FileException;
import com.lannotix.wificam.exception.MediaException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.Frame;
import com.lannotix.wificam.model.MediaType;
import com.lannotix.wificam.core.CoreLogger;
import com.lannotix.wificam.core.internal.convert.PlaybackConverter;
import com.lannotix.wificam.core.jni.JWificamPlayback;

import java.util.List;

public class PlaybackControl {
	private int sessionId;

	PlaybackControl(final int sessionId) {
		this.sessionId = sessionId;
	}

	public List getFileList(MediaType mediaType) throws CameraException, BufferException, MediaException, NetworkException {
		String resultStr = JWificamPlayback.a(this.sessionId,
				PlaybackConverter.toMediaTypeValue(mediaType));
		// The raw string is logged before parsing, so a parse failure can be compared with what
		// the native call returned.
		CoreLogger.log("playback", "filesStr: " + resultStr);
		return PlaybackConverter.parseFileList(resultStr);
	}

	public boolean cancelDownload() throws CameraException, FileException, BufferException, NetworkException {
		return JWificamPlayback.a(this.sessionId);
	}

	public boolean deleteFile(FileInfo file) throws CameraException, FileException, BufferException, ConnectionException, NetworkException {
		String fileString = PlaybackConverter.toFileString(file);
		return JWificamPlayback.a(this.sessionId, fileString);
	}

	public boolean downloadFile(FileInfo file, String localPath) throws CameraException, FileException, BufferException, ConnectionException, NetworkException {
		String fileString = PlaybackConverter.toFileString(file);
		return JWificamPlayback.a(this.sessionId, fileString, localPath);
	}

	public Frame getImage(FileInfo file) throws DeviceException, CameraException, FileException, BufferException, ConnectionException, NetworkException {
		// A new Frame is built on every call with 1048576 (1 MiB). Its payload array goes to the
		// native call, whose int result is recorded as the frame size.
		Frame frame = new Frame(1048576);
		String fileString = PlaybackConverter.toFileString(file);
		byte[] buffer = frame.getPayload();
		frame.setFrameSize(JWificamPlayback.a(this.sessionId, fileString, buffer));
		return frame;
	}

	public Frame getThumbnail(FileInfo file) throws DeviceException, CameraException, FileException, BufferException, ConnectionException, NetworkException {
		// Same flow as getImage, calling JWificamPlayback.b instead of a.
		Frame frame = new Frame(1048576);
		String fileString = PlaybackConverter.toFileString(file);
		byte[] buffer = frame.getPayload();
		frame.setFrameSize(JWificamPlayback.b(this.sessionId, fileString, buffer));
		return frame;
	}
}
