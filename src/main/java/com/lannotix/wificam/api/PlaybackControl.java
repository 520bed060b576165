package com.lannotix.wificam.api;

import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.Frame;
import com.lannotix.wificam.model.MediaType;
import com.lannotix.wificam.core.CoreLogger;
import com.lannotix.wificam.core.internal.convert.PlaybackConverter;
import com.lannotix.wificam.core.jni.JWificamPlayback;

import java.util.List;

/**
 * Playback queries for one session; files are passed to native code as strings built by
 * PlaybackConverter.
 */
public class PlaybackControl {
	private int sessionId;

	PlaybackControl(final int sessionId) {
		this.sessionId = sessionId;
	}

	public List getFileList(MediaType mediaType) {
		String resultStr = JWificamPlayback.a(this.sessionId,
				PlaybackConverter.toMediaTypeValue(mediaType));
		CoreLogger.log("playback", "filesStr: " + resultStr);
		return PlaybackConverter.parseFileList(resultStr);
	}

	public boolean isPlaying() {
		return JWificamPlayback.a(this.sessionId);
	}

	public boolean startPlayback(FileInfo file) {
		String info = PlaybackConverter.toFileString(file);
		return JWificamPlayback.a(this.sessionId, info);
	}

	public boolean startPlaybackAt(FileInfo file, String path) {
		String info = PlaybackConverter.toFileString(file);
		return JWificamPlayback.a(this.sessionId, info, path);
	}

	public Frame getThumbnail(FileInfo file) {
		// Buffer capacity is 1048576 bytes (1 MiB); the native call fills it and returns the byte
		// count used as frame size.
		Frame frame = new Frame(1048576);
		String path = PlaybackConverter.toFileString(file);
		byte[] buffer = frame.getPayload();
		frame.setFrameSize(JWificamPlayback.a(this.sessionId, path, buffer));
		return frame;
	}

	public Frame getThumbnailLarge(FileInfo file) {
		Frame frame = new Frame(1048576);
		String path = PlaybackConverter.toFileString(file);
		byte[] buffer = frame.getPayload();
		frame.setFrameSize(JWificamPlayback.b(this.sessionId, path, buffer));
		return frame;
	}
}
