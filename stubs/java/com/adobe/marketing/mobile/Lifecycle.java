/*
 * Stand-in for Adobe Experience Platform Mobile's lifecycle extension
 * (com.adobe.marketing.mobile.Lifecycle), not served here: the class the app registers with
 * MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Lifecycle {
    public static final Class<Lifecycle> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
