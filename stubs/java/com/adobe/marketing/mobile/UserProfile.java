/*
 * Stand-in for Adobe Experience Platform Mobile's user profile extension
 * (com.adobe.marketing.mobile.UserProfile), not served here: the class the app registers with
 * MobileCore.
 */
package com.adobe.marketing.mobile;

public final class UserProfile {
    public static final Class<UserProfile> EXTENSION = UserProfile.class;

    private UserProfile() {
    }
}
