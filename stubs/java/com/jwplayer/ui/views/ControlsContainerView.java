/*
 * Stand-in for the JW Player SDK's controls container, not served here: it inflates the app's
 * ui_controls_container_view (the app's version of the player's controls layout) and gives access
 * to the control bar and the center controls in it.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.melrebex.revolt.R;

public class ControlsContainerView extends FrameLayout {
    public ControlsContainerView(Context context) {
        super(context);
        inflate(context, R.layout.ui_controls_container_view, this);
    }

    public ControlbarView getControlbarView() {
        return findViewById(R.id.container_controlbar_view);
    }

    public CenterControlsView getCenterControlsView() {
        return findViewById(R.id.container_center_controls_view);
    }
}
