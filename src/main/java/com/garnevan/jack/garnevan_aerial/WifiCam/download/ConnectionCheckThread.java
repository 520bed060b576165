package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.os.Handler;

import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraSessionManager;

/**
 * Runs once off the UI thread: posts "checking", waits three seconds, then formats the card and
 * posts the result to the handler it was given.
 */
public class ConnectionCheckThread extends Thread {

    private Handler handler;

    ConnectionCheckThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // 8204: checking, 8202: card formatted, 8203: format failed
        handler.obtainMessage(8204).sendToTarget();
        try {
            // An interrupt only cuts the wait short; the card format below still runs.
            sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (CameraSessionManager.getInstance().formatSdCard())
            handler.obtainMessage(8202).sendToTarget();
        else
            handler.obtainMessage(8203).sendToTarget();
    }
}
