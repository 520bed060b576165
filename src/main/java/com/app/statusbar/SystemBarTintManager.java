/*
 * Lays plain views over the status and navigation bar areas of an activity's decor view when those
 * bars are translucent, so the app can tint them. The constructor reads translucency from the
 * theme and the window flags, builds a SystemBarConfig from it, then adds the overlays sized from
 * that config. Both overlays start hidden. setTintVisible and setStatusBarColor act on the status
 * overlay only, and only if it was created.
 */
package com.app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTintManager {

	private final SystemBarConfig config;
	/**
	 * statusBarView exists only when this is true, which is why the setters check this flag before
	 * touching the view.
	 */
	private boolean statusBarTranslucent;
	private boolean navBarTranslucent;
	private View statusBarView;
	private View navBarView;
	
	private boolean tintVisible;
	
    // 通过反射读取 qemu.hw.mainkeys 系统属性
    static String mainKeysProperty;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is reached by reflection. Any Throwable leaves the value null
                // rather than failing class initialisation.
                Class clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                mainKeysProperty = (String) get.invoke(null,
                        "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysProperty = null;
            }
        }
    }
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public SystemBarTintManager(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			TypedArray typedArray = activity.obtainStyledAttributes(new int[] {
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation  });
			try {
				statusBarTranslucent = typedArray.getBoolean(0, false);
				navBarTranslucent = typedArray.getBoolean(1, false);
			} finally {
				typedArray.recycle();
			}
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int TRANSLUCENT_FLAGS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// Window flags can only switch translucency on, never off, whatever the theme says.
			if ((winParams.flags & TRANSLUCENT_FLAGS) != 0) {
				statusBarTranslucent = true;
			}
			if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
				navBarTranslucent = true;
			}
		}		
		config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
		// This must run before addStatusBarView, which reads navBarTranslucent to reserve a side
		// margin. With no navigation bar there is nothing to overlay.
		if (!config.hasNavigationBar()) {
			navBarTranslucent = false;
		}
		if (statusBarTranslucent) {
			addStatusBarView(activity, decorViewGroup);
		}
		if (navBarTranslucent) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// A side navigation bar is left uncovered by trimming the status overlay by the bar's
		// width, so the two overlays do not overlap.
		if (navBarTranslucent && !config.isNavigationAtBottom()) {
			params.rightMargin = config.getNavigationBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(0x99000000);
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
		navBarView = new View(context);
		FrameLayout.LayoutParams params;
		// A bottom bar gets a full-width strip of the bar's height. Otherwise the overlay is a
		// full-height strip of the bar's width at the right edge.
		if (config.isNavigationAtBottom()) {
			params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					config.getNavigationBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
					LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(0x99000000);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}
	
	public void setStatusBarColor(int color) {
		if (statusBarTranslucent) {
			statusBarView.setBackgroundColor(color);
		}
	}
	
	/**
	 * The state is stored even when no status overlay exists.
	 */
	public void setTintVisible(boolean visible) {
		tintVisible = visible;
		if (statusBarTranslucent)
			statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
