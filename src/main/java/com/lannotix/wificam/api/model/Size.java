/*
 * Immutable stream parameters set once in the constructor, with a getter for each.
 */
package com.lannotix.wificam.api.model;

/**
 * Stream parameters: codec code (64 MJPG, 41 H264), picture size, bitrate and frame rate.
 */
public class Size {
	private int codec;
	private int width;
	private int height;
	private int bitrate;
	private int fps;

	public Size(int codec, int width, int height, int bitrate, int fps) {
		this.codec = codec;
		this.width = width;
		this.height = height;
		this.bitrate = bitrate;
		this.fps = fps;
	}

	public int getCodec() {
		return codec;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getBitrate() {
		return bitrate;
	}

	public int getFps() {
		return fps;
	}

	@Override
	public String toString() {
		// For example, Size(41, 1920, 1080, 8000000, 30) prints "codec 41, 1920x1080, 8000000 bps,
		// 30 fps".
		return "codec " + codec + ", " + width + "x" + height + ", " + bitrate + " bps, " + fps
				+ " fps";
	}
}
