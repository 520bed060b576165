/*
 * Stand-in for the Pgyer update service (com.pgyersdk): the update listener base class.
 * a() is the "no update" answer, a(String) the "update available" answer with its JSON;
 * b(String) parses that JSON; the static a(Activity, String) starts the download by handing the
 * URL to the platform (an ACTION_VIEW intent) instead of the service's own downloader.
 */
package com.pgyersdk.h;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public abstract class b {

    /** No update available. */
    public abstract void a();

    /** An update is available; json describes it. */
    public abstract void a(String json);

    /** Parses the update description. */
    public com.pgyersdk.f.a b(String json) {
        return new com.pgyersdk.f.a(json);
    }

    /** Starts downloading the update: the platform opens the download URL. */
    public static void a(Activity activity, String downloadUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        activity.startActivity(intent);
    }
}
