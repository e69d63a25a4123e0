/*
 * Stand-in for the JW Player SDK's title overlay (com.jwplayer.ui.views.OverlayView), not served
 * here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OverlayView extends FrameLayout {
    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
