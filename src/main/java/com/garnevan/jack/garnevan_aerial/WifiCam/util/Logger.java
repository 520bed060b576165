package com.garnevan.jack.garnevan_aerial.WifiCam.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log: log is debug level, info and error their own levels.
 */
public class Logger {

    /**
     * Debug level, the lowest of the three here. Tag and message pass to Log unchanged.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
