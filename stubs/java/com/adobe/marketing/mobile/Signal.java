/*
 * Stand-in for Adobe Experience Platform Mobile's signal extension
 * (com.adobe.marketing.mobile.Signal), not served here: the class the app registers with
 * MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Signal {
    public static final Class<Signal> EXTENSION = Signal.class;

    private Signal() {
    }
}
