/*
 * Stores and reads string and boolean settings by key; the getters return the caller's default
 * when a key has never been written.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    /**
     * All preferences share the private "GarneVan" file; commit writes synchronously, so avoid
     * calling this on the UI thread in tight loops.
     */
    public static void setStringPref(Context context, String key, String value){
        // Preferences are fetched from the context on every call and not held between calls.
        SharedPreferences prefs = context.getSharedPreferences("GarneVan", Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }

    public static void setBooleanPref(Context context, String key, boolean value){
        SharedPreferences prefs = context.getSharedPreferences("GarneVan", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).commit();
    }

    public static String getStringPref(Context context, String key, String defaultValue){
        SharedPreferences prefs = context.getSharedPreferences("GarneVan", Context.MODE_PRIVATE);
        // getString throws ClassCastException if the key holds a value of another type, such as a
        // boolean written under the same key by setBooleanPref.
        return prefs.getString(key, defaultValue);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue){
        SharedPreferences prefs = context.getSharedPreferences("GarneVan", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }
}
