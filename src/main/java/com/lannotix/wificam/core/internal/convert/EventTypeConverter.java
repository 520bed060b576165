package com.lannotix.wificam.core.internal.convert;

import com.lannotix.wificam.model.CaptureMode;

/**
 * Native capture-mode codes: 0 photo, 1 video, 2 time-lapse; any other code is undefined.
 */
public class EventTypeConverter {
	/**
	 * An unknown code gives ICH_MODE_UNDEFINED instead of throwing.
	 */
	public static CaptureMode fromValue(int value) {
		switch (value) {
		case 0:
			return CaptureMode.ICH_MODE_CAMERA;
		case 1:
			return CaptureMode.ICH_MODE_VIDEO;
		case 2:
			return CaptureMode.ICH_MODE_TIMELAPSE;
		default:
			return CaptureMode.ICH_MODE_UNDEFINED;
		}
	}
}
