/*
 * Stand-in for the JW Player SDK's center controls (com.jwplayer.ui.views.CenterControlsView), not
 * served here. It inflates the app's ui_center_controls_view (the app's version of the layout).
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melrebex.revolt.R;

public class CenterControlsView extends FrameLayout {
    public CenterControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_center_controls_view, this);
    }
}
