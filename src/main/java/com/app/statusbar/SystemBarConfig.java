package com.app.statusbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes and position of the system bars, read from the platform's own resources when the
 * tint manager is built.
 */
class SystemBarConfig {

	/**
	 * A size the platform does not define stays 0 here, and so does every navigation bar size when
	 * there is no bar.
	 */
	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean hasNavigationBar;
	private final boolean navigationAtBottom;

	/**
	 * The translucency flags do not change the platform's bar sizes; they are taken as the tint
	 * manager passes them.
	 */
	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		Resources res = activity.getResources();
		statusBarHeight = getInternalDimension(res, "status_bar_height");
		hasNavigationBar = readHasNavigationBar(activity);
		// With no navigation bar both bar sizes are 0, so callers can add them to padding without
		// checking.
		navigationBarHeight = hasNavigationBar ? getInternalDimension(res, "navigation_bar_height") : 0;
		navigationBarWidth = hasNavigationBar ? getInternalDimension(res, "navigation_bar_width") : 0;
		Configuration config = res.getConfiguration();
		// Tablets (smallest width 600dp and up) keep the bar at the bottom in both orientations;
		// phones move it to the side in landscape.
		navigationAtBottom = config.smallestScreenWidthDp >= 600
				|| config.orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	private static int getInternalDimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimension; the size is then 0.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/**
	 * The platform's config_showNavigationBar, overridden by the qemu.hw.mainkeys property
	 * ("1": hardware keys, no bar; "0": a bar); without the resource, a device with no
	 * permanent menu key has a bar.
	 */
	private static boolean readHasNavigationBar(Activity activity) {
		Resources res = activity.getResources();
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// An id of 0 means the platform has no such resource.
		if (id == 0) {
			return !ViewConfiguration.get(activity).hasPermanentMenuKey();
		}
		boolean show = res.getBoolean(id);
		// Written as "1".equals(...) so a null property leaves the resource's value in force.
		if ("1".equals(SystemBarTintManager.mainKeysProperty)) {
			show = false;
		} else if ("0".equals(SystemBarTintManager.mainKeysProperty)) {
			show = true;
		}
		return show;
	}

	boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}

	int getNavigationBarWidth() {
		return navigationBarWidth;
	}

	int getNavigationBarHeight() {
		return navigationBarHeight;
	}
}
