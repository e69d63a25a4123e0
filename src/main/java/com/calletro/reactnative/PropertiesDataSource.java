package com.calletro.reactnative;

import android.content.Context;

import com.calletro.util.AppData;

/**
 * The app properties (calletro.properties and the values set on top of it).
 */
public class PropertiesDataSource {

    public static String get(Context context, String key) {
        return AppData.getProperty(key);
    }
}
