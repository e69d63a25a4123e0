/*
 * Stand-in for the JW Player SDK's chapters list (com.jwplayer.ui.views.ChaptersView), not served
 * here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ChaptersView extends FrameLayout {
    public ChaptersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
