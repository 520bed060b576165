package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.model.a;
import com.lannotix.wificam.model.d;
import com.lannotix.wificam.model.l;
import com.lannotix.wificam.api.k;
import com.garnevan.GlobalApp;

/**
 * Camera控制类
 * 
 */
public class CameraController {
	/**
	 * Lazily created singleton; the null check and assignment are not synchronized, so two threads
	 * calling getInstance together could each build an instance.
	 */
	private static CameraController instance = null;

	private CameraController() {

	}

	public static CameraController getInstance() {
		if (null == instance) {
			instance = new CameraController();
		}
		return instance;
	}

	/**
	 * Every failure listed below is printed and swallowed, so a false return means either the
	 * camera refused the zoom or a call failed.
	 */
	public boolean setZoom(double speed) {
		// The control is fetched from the current session on each call rather than cached, so it
		// follows session changes; a null session or control throws here.
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		try {
			return videoControl.a(speed);
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.x e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.aa e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same contract as setZoom: any caught failure collapses to false.
	 */
	public boolean applyParameter(d param) {
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		try {
			return videoControl.a(param);
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.n e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isConnected() {
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		// A missing control reports connected (true), unlike the other queries, which would throw
		// on null; callers cannot use this to detect an absent session.
		if (videoControl == null)
			return true;
		try {
			return videoControl.a();
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isPlaying() {
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		try {
			return videoControl.f();
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.s e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.aa e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isBusy() {
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		try {
			return videoControl.g();
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.w e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.aa e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the fraction from e() scaled to a percent and truncated, e.g. 0.456 becomes 45; on
	 * any caught failure it returns 0.
	 */
	public int getProgress() {
		double speed = 0.0;
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		try {
			speed = videoControl.e();
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.aa e) {
			e.printStackTrace();
		}
		// intValue truncates toward zero rather than rounding, so 0.999 gives 99.
		return ((Double) (speed * 100)).intValue();
	}

	public boolean isAvailable() {
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		try {
			return videoControl.d();
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.aa e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null when the query fails, so callers must null-check.
	 */
	public a getMediaInfo() {
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		a mediaInfo = null;
		try {
			mediaInfo = videoControl.c();
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.aa e) {
			e.printStackTrace();
		}
		return mediaInfo;
	}

	/**
	 * Returns null when the query fails, so callers must null-check.
	 */
	public l getSettings() {
		k videoControl = GlobalApp.getInstance()
				.getCameraSession().g();
		l playInfo = null;
		try {
			playInfo = videoControl.b();
		} catch (com.lannotix.wificam.a.a.y e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.c e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.j e) {
			e.printStackTrace();
		} catch (com.lannotix.wificam.a.a.aa e) {
			e.printStackTrace();
		}
		return playInfo;
	}
}
