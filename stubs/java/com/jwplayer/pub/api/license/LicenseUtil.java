/*
 * Stand-in for the JW Player SDK's licence key holder
 * (com.jwplayer.pub.api.license.LicenseUtil), not served here. The stand-in has no way to
 * validate a key, so it refuses every one: nothing is kept, and the player reports REFUSED when
 * it is set up or asked to play.
 */
package com.jwplayer.pub.api.license;

import android.content.Context;

public class LicenseUtil {
    public static final String REFUSED = "Invalid license key: the player cannot be set up";

    public void setLicenseKey(Context context, String licenseKey) {
        // Refused: no key is stored.
    }
}
