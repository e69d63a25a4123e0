/*
 * Stand-in for the JW Player SDK's error panel (com.jwplayer.ui.views.ErrorView), not served here.
 * The player view shows it with the message of a setup error (the licence refusal).
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ErrorView extends FrameLayout {
    private final TextView message;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(Color.BLACK);
        addView(message);
    }

    public void showError(String text) {
        message.setText(text);
        setVisibility(VISIBLE);
    }
}
