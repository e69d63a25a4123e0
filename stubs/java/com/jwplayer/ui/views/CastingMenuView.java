/*
 * Stand-in for the JW Player SDK's casting menu (com.jwplayer.ui.views.CastingMenuView), not
 * served here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CastingMenuView extends FrameLayout {
    public CastingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
