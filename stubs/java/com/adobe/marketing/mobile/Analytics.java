/*
 * Stand-in for Adobe Experience Platform Mobile's analytics extension
 * (com.adobe.marketing.mobile.Analytics), not served here: the class the app registers with
 * MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Analytics {
    public static final Class<Analytics> EXTENSION = Analytics.class;

    private Analytics() {
    }
}
