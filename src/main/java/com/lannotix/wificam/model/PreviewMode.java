/*
 * Four preview mode constants, with ordinals following their declaration order.
 */
package com.lannotix.wificam.model;

public enum PreviewMode {
	ICH_STILL_PREVIEW_MODE,
	ICH_VIDEO_PREVIEW_MODE,
	ICH_TIMELAPSE_STILL_PREVIEW_MODE,
	ICH_TIMELAPSE_VIDEO_PREVIEW_MODE,
}
