/*
 * Stand-in for the JW Player SDK's error panel (com.jwplayer.ui.views.ErrorView), not served here.
 * Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ErrorView extends FrameLayout {
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
