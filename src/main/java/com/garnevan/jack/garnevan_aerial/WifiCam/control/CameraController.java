/*
 * Drives playback of the camera's videos through one shared instance whose methods never throw the
 * camera library's checked exceptions. Each call fetches the VideoPlaybackControl from the current
 * GlobalApp session, so it always acts on whichever session is active. Any caught failure is
 * printed and turned into a neutral result: false for the boolean calls, 0 for the duration, null
 * for the format and size. Callers therefore cannot tell a failed call from a false answer.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.api.model.PreviewFormat;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.api.VideoPlaybackControl;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.ConnectionException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.ParameterException;
import com.lannotix.wificam.exception.ProtocolException;
import com.lannotix.wificam.exception.ResponseException;
import com.lannotix.wificam.exception.VideoException;
import com.garnevan.GlobalApp;

/**
 * Camera控制类
 * 
 */
public class CameraController {
	/**
	 * Created on the first getInstance call and kept; it holds no other state.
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
	 * camera refused the seek or a call failed.
	 */
	public boolean seekTo(double seconds) {
		// The control is looked up on every call rather than cached.
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		try {
			return videoControl.seekTo(seconds);
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (ParameterException e) {
			e.printStackTrace();
		} catch (VideoException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same contract as seekTo: any caught failure collapses to false.
	 */
	public boolean play(FileInfo file) {
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		try {
			return videoControl.startPlayback(file);
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (ConnectionException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean stop() {
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		// A missing control returns true, unlike the other calls, which would throw on null.
		if (videoControl == null)
			return true;
		try {
			return videoControl.stopPlayback();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the control's answer, or false when one of the caught failures occurs.
	 */
	public boolean pause() {
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		try {
			return videoControl.pausePlayback();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (ResponseException e) {
			e.printStackTrace();
		} catch (VideoException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Unlike pause, this also catches ProtocolException but not ResponseException.
	 */
	public boolean resume() {
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		try {
			return videoControl.resumePlayback();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (VideoException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the playing video's length in hundredths of a second, truncated, e.g. 12.345 s
	 * becomes 1234; on any caught failure it returns 0.
	 */
	public int getDuration() {
		// Starting at 0.0 makes a failed lookup return 0.
		double seconds = 0.0;
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		try {
			seconds = videoControl.getDuration();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (VideoException e) {
			e.printStackTrace();
		}
		// intValue truncates toward zero rather than rounding, so 0.999 s gives 99.
		return (int) (seconds * 100);
	}

	/**
	 * A failed query also returns false, the same result as a video that is playing.
	 */
	public boolean isPaused() {
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		try {
			return videoControl.isPaused();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (VideoException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Stays null when the query fails, so callers must check it.
	 */
	public PreviewFormat getPlaybackFormat() {
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		PreviewFormat mediaInfo = null;
		try {
			mediaInfo = videoControl.getPlaybackFormat();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (VideoException e) {
			e.printStackTrace();
		}
		return mediaInfo;
	}

	/**
	 * Returns what getPlaybackInfo reports, or null on any caught failure.
	 */
	public Size getPlaybackSize() {
		VideoPlaybackControl videoControl = GlobalApp.getInstance()
				.getCameraSession().getVideoPlaybackControl();
		Size playInfo = null;
		try {
			playInfo = videoControl.getPlaybackInfo();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (CameraException e) {
			e.printStackTrace();
		} catch (BufferException e) {
			e.printStackTrace();
		} catch (VideoException e) {
			e.printStackTrace();
		}
		return playInfo;
	}
}
