/*
 * Stand-in for the JW Player SDK's logo (com.jwplayer.ui.views.LogoView), not served here. Empty
 * here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LogoView extends FrameLayout {
    public LogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
