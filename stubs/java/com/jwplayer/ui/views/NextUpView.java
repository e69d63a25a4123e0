/*
 * Stand-in for the JW Player SDK's next-up card (com.jwplayer.ui.views.NextUpView), not served
 * here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NextUpView extends FrameLayout {
    public NextUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
