/*
 * Stand-in for the JW Player SDK's control bar (com.jwplayer.ui.views.ControlbarView), not served
 * here. It inflates the app's ui_controlbar_view (the app's version of the layout).
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melrebex.revolt.R;

public class ControlbarView extends FrameLayout {
    public ControlbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_controlbar_view, this);
    }
}
