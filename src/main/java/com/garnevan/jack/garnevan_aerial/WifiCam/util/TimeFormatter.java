/*
 * Formats a count of seconds as HH:MM:SS with zero-padded fields; for example, 3725 gives
 * 01:02:05.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.util;

public class TimeFormatter {

    public static String formatTime(int totalSeconds) {
        Integer hour = totalSeconds / 3600;
        Integer min = (totalSeconds % 3600) / 60;
        Integer sec = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        // Hours do not wrap at 24 and can take more than two digits; for example, 360000 seconds
        // gives 100:00:00.
        if (hour < 10) {
            sb.append('0');
        }
        sb.append(hour.toString());
        sb.append(':');
        if (min < 10) {
            sb.append('0');
        }
        sb.append(min.toString());
        sb.append(':');
        if (sec < 10) {
            sb.append('0');
        }
        sb.append(sec.toString());
        return sb.toString();
    }
}
