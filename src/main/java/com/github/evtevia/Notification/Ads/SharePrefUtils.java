/*
 * All access is static and goes through one private SharedPreferences file. init must run before
 * any get or put, because prefs is null until then. Reads go through getAll() and convert whatever
 * type is stored, so a key written by one put method can be read by any getter.
 */
package com.github.evtevia.Notification.Ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of settings and ad config: a static SharedPreferences wrapper that the
 * Application sets up. A value stored as a string or as an int may be read as either.
 */
public class SharePrefUtils {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context is used so that the static field holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        // Reading through getAll avoids the ClassCastException that a typed getString would throw
        // for an int value. An int 5 reads back as "5".
        Object value = prefs.getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, and the new value is visible to the next read
        // at once.
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            // A string " 12 " reads as 12 once trimmed, while a non-number such as "abc" returns
            // defValue.
            return value == null ? defValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Object value = prefs.getAll().get(key);
        // Any value other than the text "true", in any case, reads as false; for example, an int 1
        // gives false.
        return value == null ? defValue : Boolean.parseBoolean(value.toString());
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
