/*
 * Stand-in for Adobe Experience Platform Mobile's identity extension
 * (com.adobe.marketing.mobile.Identity), not served here: the class the app registers with
 * MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Identity {
    public static final Class<Identity> EXTENSION = Identity.class;

    private Identity() {
    }
}
