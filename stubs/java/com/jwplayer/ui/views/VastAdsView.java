/*
 * Stand-in for the JW Player SDK's ad playback UI (com.jwplayer.ui.views.VastAdsView), not served
 * here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VastAdsView extends FrameLayout {
    public VastAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
