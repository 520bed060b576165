/*
 * Switches the preview to the video size key at index, off the UI thread and inside the busy
 * dialog opened by message 0. The steps run in order: stop the preview view, stop the stream if
 * its status is 1, set the new stream, then restart it in video preview mode. The first failure
 * closes the dialog (1) and toasts an error (2). On NORMAL it restarts the view (3), refreshes the
 * resolution labels from the video size (4), closes the dialog and toasts completion.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.R;
import com.lannotix.wificam.api.WificamConfig;
import com.garnevan.jack.garnevan_aerial.WifiCam.type.PreviewStatus;

class PreviewStartRunnable implements Runnable {
	final PreviewItemClickListener parent;
	final int index;
	
	PreviewStartRunnable(PreviewItemClickListener parent, int index) {
		this.parent = parent;
		this.index = index;
	}
	
	public void run() {
		parent.activity.uiHandler.obtainMessage(0).sendToTarget();
		String videoSizeKey = (String) parent.items.get(index);
		if (!parent.activity.stopPreviewView()) {
			parent.activity.uiHandler.obtainMessage(1).sendToTarget();
			parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_error).sendToTarget();
		} else if (parent.activity.cameraWrapper.getPreviewStreamStatus() == 1 && ! parent.activity.stopPreviewStream()) {
			parent.activity.uiHandler.obtainMessage(1).sendToTarget();
			parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_error).sendToTarget();
		} else if (! parent.activity.cameraWrapper.setPreviewStream(videoSizeKey)) {
			parent.activity.uiHandler.obtainMessage(1).sendToTarget();
			parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_error).sendToTarget();
		} else {
			parent.activity.streamBitrate = parent.activity.cameraWrapper.getStreamBitrate();
	        // A bitrate below 200 is raised to 200; e.g. 150 becomes 200, and 250 is kept.
	        if (parent.activity.streamBitrate < 200) {
	        	parent.activity.streamBitrate = 200;
	        }
	        WificamConfig.getInstance().isSupported(parent.activity.streamBitrate, 200);
			PreviewStatus ret = parent.activity.startPreviewStream(com.lannotix.wificam.model.PreviewMode.ICH_VIDEO_PREVIEW_MODE);
			// Any status other than NORMAL closes the busy dialog with the failure toast.
			if (ret != PreviewStatus.NORMAL) {
				parent.activity.uiHandler.obtainMessage(1).sendToTarget();
				parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_error).sendToTarget();
			} else if (ret == PreviewStatus.NORMAL) {
				parent.activity.uiHandler.obtainMessage(3).sendToTarget();
				parent.activity.uiHandler.obtainMessage(4).sendToTarget();
				parent.activity.uiHandler.obtainMessage(1).sendToTarget();
				parent.activity.uiHandler.obtainMessage(2, R.string.stream_set_complete).sendToTarget();
			}
		}
	}
}
