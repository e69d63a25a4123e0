/*
 * Stand-in for the JW Player SDK's playlist panel (com.jwplayer.ui.views.PlaylistView), not served
 * here. Empty here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlaylistView extends FrameLayout {
    public PlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
