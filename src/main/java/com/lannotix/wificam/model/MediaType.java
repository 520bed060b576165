/*
 * Six media type constants, with ordinals following their declaration order.
 */
package com.lannotix.wificam.model;

public enum MediaType {
	ICH_TYPE_IMAGE,
	ICH_TYPE_VIDEO,
	ICH_TYPE_AUDIO,
	ICH_TYPE_TEXT,
	ICH_TYPE_ALL,
	ICH_TYPE_UNKNOWN
}
