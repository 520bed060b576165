package com.lannotix.wificam.model;

/**
 * Parameters asked of the camera's preview stream. Without parameters the camera streams with
 * its own settings.
 */
public class StreamParameter implements Describable {
	private int width;
	private int height;
	private int bitrate;
	private int frameRate;
	/**
	 * Set only by the four-argument constructor; the no-argument one leaves every field 0 and
	 * describe() empty.
	 */
	private boolean given;

	public StreamParameter() {
	}

	public StreamParameter(int width, int height, int bitrate, int frameRate) {
		this.width = width;
		this.height = height;
		this.bitrate = bitrate;
		this.frameRate = frameRate;
		this.given = true;
	}

	@Override
	public String describe() {
		// "W=640&H=360&BR=4000000&FPS=30", the same fields the camera reports its stream with;
		// empty when no parameters were given.
		if (!given) {
			return "";
		}
		return "W=" + width + "&H=" + height + "&BR=" + bitrate + "&FPS=" + frameRate;
	}

	@Override
	public String toString() {
		// Same text as describe(), so unset parameters print as an empty string.
		return describe();
	}
}
