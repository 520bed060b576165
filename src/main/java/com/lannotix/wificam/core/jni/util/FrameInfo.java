package com.lannotix.wificam.core.jni.util;

/**
 * What native code reports about a frame it filled: how many bytes, and its time in seconds.
 */
public class FrameInfo {
	/**
	 * Bytes filled; never negative when built by ResultParser.parseFrameInfo.
	 */
	private int frameSize;
	/**
	 * Zero when the report carried no ts field.
	 */
	private double timestamp;

	public FrameInfo(int frameSize, double timestamp) {
		this.frameSize = frameSize;
		this.timestamp = timestamp;
	}

	public int getFrameSize() {
		return frameSize;
	}

	public double getTimestamp() {
		return timestamp;
	}
}
