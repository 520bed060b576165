/*
 * Holds a stream's codec code, width and height from construction; only toString exposes them, for
 * example "codec 1, 1280x720".
 */
package com.lannotix.wificam.api.model;

/**
 * Codec and picture size of a stream.
 */
public class PreviewFormat {
	private int codec;
	private int width;
	private int height;

	public PreviewFormat(int codec, int width, int height) {
		this.codec = codec;
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return "codec " + codec + ", " + width + "x" + height;
	}
}
