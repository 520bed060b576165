package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import com.garnevan.jack.garnevan_aerial.R;

/**
 * Applies the chosen time-lapse duration and reports progress to the controller's handler.
 */
class QualitySetThread extends Thread {
    final int which;
    final QualityClickListener listener;

    QualitySetThread(QualityClickListener listener, int which) {
        this.listener = listener;
        this.which = which;
    }

    public void run() {
        // Messages 0, 1 and then 2 with a string id are sent in that order around the blocking
        // setValueByIndex call.
        this.listener.controller.handler.obtainMessage(0).sendToTarget();
        this.listener.controller.settings.getTimelapseDuration().setValueByIndex(this.which);
        this.listener.controller.handler.obtainMessage(1).sendToTarget();
        this.listener.controller.handler.obtainMessage(2, R.string.stream_set_complete).sendToTarget();
    }
}
