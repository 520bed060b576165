package com.lannotix.wificam.core.internal.convert;

import com.lannotix.wificam.model.VideoSize;

/**
 * Native video-size codes are the enum's ordinals; an unknown code is ICH_VIDEO_SIZE_UNDEFINED.
 */
public class VideoSizeConverter {
	public static VideoSize fromValue(int value) {
		VideoSize[] sizes = VideoSize.values();
		// Codes below 0 or at least values().length, such as -1, fall back to undefined.
		if (value < 0 || value >= sizes.length) {
			return VideoSize.ICH_VIDEO_SIZE_UNDEFINED;
		}
		return sizes[value];
	}
}
