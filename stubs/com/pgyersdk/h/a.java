/*
 * Stand-in for the Pgyer update service (com.pgyersdk): the update check.
 * There is no update server here. The check reads an update description from the Java system
 * property "pgyer.update" (a JSON object, see com.pgyersdk.f.a) and answers on the UI thread:
 * no property set means "no update" (listener.a()), a set one means "update available"
 * (listener.a(json)). Only a test or a try sets it, e.g.
 *   System.setProperty("pgyer.update", "{\"versionName\":\"2.0\",\"versionCode\":\"20\",
 *       \"downloadURL\":\"http://localhost/app.apk\",\"releaseNote\":\"Fixes\"}");
 * or -Dpgyer.update=... on the command line.
 */
package com.pgyersdk.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class a {

    /** The system property holding the update description. */
    public static final String PROPERTY = "pgyer.update";

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static Runnable pendingAnswer;

    /** Starts the update check for the activity; the answer comes to the listener on the UI thread. */
    public static synchronized void a(Activity activity, final b listener) {
        final String json = System.getProperty(PROPERTY);
        pendingAnswer = new Runnable() {
            @Override
            public void run() {
                synchronized (a.class) {
                    if (pendingAnswer != this) {
                        return;
                    }
                    pendingAnswer = null;
                }
                if (json == null || json.trim().length() == 0) {
                    listener.a();
                } else {
                    listener.a(json);
                }
            }
        };
        uiHandler.post(pendingAnswer);
    }

    /** Releases the check: an answer not delivered yet is dropped. */
    public static synchronized void a() {
        if (pendingAnswer != null) {
            uiHandler.removeCallbacks(pendingAnswer);
            pendingAnswer = null;
        }
    }
}
