package com.calletro.reactnative;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calletro.util.OSUtil;

/**
 * The app's color resources by name, as "#AARRGGBB"; null for an unknown name.
 */
public class ColorsDataSource {

    public static String get(Context context, String key) {
        int id = OSUtil.getResourceIdentifier(key, "color");
        if (id == 0) {
            return null;
        }
        return String.format("#%08X", ContextCompat.getColor(context, id));
    }
}
