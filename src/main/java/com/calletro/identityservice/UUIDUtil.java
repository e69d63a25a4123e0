/*
 * Gives the install a random UUID made on the first call and stored in preferences, so later calls
 * return the same value. Synchronized so two concurrent first calls cannot store different ones.
 */
package com.calletro.identityservice;

import com.calletro.util.PreferenceUtil;

import java.util.UUID;

/**
 * The install's identifier: made once, kept in the preferences.
 */
public class UUIDUtil {
    private static final String UUID_KEY = "calletro_uuid";

    public static synchronized String getUUID() {
        String uuid = PreferenceUtil.getInstance().getStringPref(UUID_KEY, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtil.getInstance().setStringPref(UUID_KEY, uuid);
        }
        return uuid;
    }
}
