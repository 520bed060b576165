/*
 * Stand-in for the Pgyer update service (com.pgyersdk): the update description bean.
 * Parsed from a JSON object with the keys versionName, versionCode, downloadURL and releaseNote
 * (missing keys read as empty strings; JSON that does not parse raises IllegalArgumentException).
 */
package com.pgyersdk.f;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    private final String versionName;
    private final String downloadUrl;
    private final String versionCode;
    private final String releaseNote;

    public a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            versionName = object.optString("versionName");
            downloadUrl = object.optString("downloadURL");
            versionCode = object.optString("versionCode");
            releaseNote = object.optString("releaseNote");
        } catch (JSONException e) {
            throw new IllegalArgumentException("update description is not JSON: " + json, e);
        }
    }

    /** Version name. */
    public String a() {
        return versionName;
    }

    /** Download URL. */
    public String b() {
        return downloadUrl;
    }

    /** Version code. */
    public String c() {
        return versionCode;
    }

    /** Release notes. */
    public String d() {
        return releaseNote;
    }
}
