/*
 * Stand-in for the JW Player SDK's ad skip button (com.longtailvideo.jwplayer.vast.ui.VastSkipButton),
 * not served here; VastPlaybackViewBinding names it. A plain text view here.
 */
package com.longtailvideo.jwplayer.vast.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VastSkipButton extends TextView {
    public VastSkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
