/*
 * Stand-in for the JW Player SDK's side seek (double-tap) area
 * (com.jwplayer.ui.views.SideSeekView), not served here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SideSeekView extends FrameLayout {
    public SideSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
