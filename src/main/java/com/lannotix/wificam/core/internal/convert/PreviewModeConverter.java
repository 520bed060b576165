/*
 * Maps a PreviewMode to its native integer code; any mode not listed gives 0.
 */
package com.lannotix.wificam.core.internal.convert;

import com.lannotix.wificam.model.PreviewMode;

/**
 * Native preview-mode codes: 1 still, 2 video, 3 time-lapse still, 4 time-lapse video.
 */
public class PreviewModeConverter {
	public static int toValue(PreviewMode mode) {
		// A null mode throws NullPointerException here, before the default branch is reached.
		switch (mode) {
		case ICH_STILL_PREVIEW_MODE:
			return 1;
		case ICH_VIDEO_PREVIEW_MODE:
			return 2;
		case ICH_TIMELAPSE_STILL_PREVIEW_MODE:
			return 3;
		case ICH_TIMELAPSE_VIDEO_PREVIEW_MODE:
			return 4;
		default:
			return 0;
		}
	}
}
