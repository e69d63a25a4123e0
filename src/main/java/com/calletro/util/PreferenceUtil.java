package com.calletro.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default shared preferences.
 */
public class PreferenceUtil {
    private static PreferenceUtil instance;

    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get());
    }

    public String getStringPref(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void setStringPref(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void setBooleanPref(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
