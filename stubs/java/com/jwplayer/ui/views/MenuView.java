/*
 * Stand-in for the JW Player SDK's settings menu (com.jwplayer.ui.views.MenuView), not served
 * here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MenuView extends FrameLayout {
    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
