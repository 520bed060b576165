/*
 * Stand-in for the ShareSDK social sharing service (cn.sharesdk): SDK initialisation.
 * The stand-in shares through Android's own share chooser, so there are no app keys or platform
 * settings to load and initSDK has nothing to do.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
