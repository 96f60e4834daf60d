/*
 * Static wrappers over SharedPreferences: each call fetches the named file and either reads a key,
 * returning the caller's default when it is absent, or changes it through an editor. Every write
 * goes through apply, so a new value is visible to reads in this process at once while the disk
 * write finishes in the background.
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to a named private preferences file. The subclasses give the file name and the
 * application context.
 */
public class BaseSharedPreferencesHelper {

    private static SharedPreferences getPreferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static Boolean getBoolean(Context context, String file, String key, Boolean defValue) {
        // Boolean arguments are unboxed for the platform calls, so a null defValue here, or a null
        // value in putBoolean, throws NullPointerException.
        return getPreferences(context, file).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, Boolean value) {
        getPreferences(context, file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return getPreferences(context, file).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        getPreferences(context, file).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return getPreferences(context, file).getString(key, defValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        getPreferences(context, file).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String file, String key) {
        getPreferences(context, file).edit().remove(key).apply();
    }

    public static void removeAll(Context context, String file) {
        // Clears every key of this one file; other files keep theirs.
        getPreferences(context, file).edit().clear().apply();
    }
}
