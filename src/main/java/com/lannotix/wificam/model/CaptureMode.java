/*
 * Four capture mode constants, with ordinals following their declaration order.
 */
package com.lannotix.wificam.model;

public enum CaptureMode {
	ICH_MODE_CAMERA,
	ICH_MODE_VIDEO,
	ICH_MODE_TIMELAPSE,
	ICH_MODE_UNDEFINED,
}
