/*
 * Reports the screen orientation and the full screen size in pixels. getRealScreenSize uses
 * Display.getRealMetrics on API 17 and above. On older versions it calls getRawWidth and
 * getRawHeight of Display by reflection, and if that fails it falls back to the resource display
 * metrics.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayUtil {

    public static boolean isPortrait(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Any orientation other than portrait, including landscape and undefined, gives false.
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The returned pair holds the width first, then the height, both in pixels.
     */
    public static Pair<Integer, Integer> getRealScreenSize(Context context) {
        Pair screenSize = null;
        // JELLY_BEAN_MR1 is API level 17, the first level with Display.getRealMetrics, which is
        // why getRealMetricsSize carries @TargetApi(17).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            screenSize = getRealMetricsSize(context);
        } else {
            screenSize = getRawScreenSize(context);
        }
        return screenSize;
    }

    private static Pair getRawScreenSize(Context context) {
        Pair screenSize = null;
        try{
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();

            // Both methods are looked up by name at run time; if either one is not found,
            // getMethod throws and the catch block below runs.
            Method widthMethod = Display.class.getMethod("getRawWidth");
            Method heightMethod = Display.class.getMethod("getRawHeight");

            Integer rawWidth = (Integer) widthMethod.invoke(display);
            Integer rawHeight = (Integer) heightMethod.invoke(display);
            screenSize = new Pair(rawWidth, rawHeight);
        } catch (Exception ignore) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenSize = new Pair(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return screenSize;
    }

    @TargetApi(17)
    private static Pair getRealMetricsSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics fills in the size of the whole display.
        display.getRealMetrics(displayMetrics);
        return new Pair(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
