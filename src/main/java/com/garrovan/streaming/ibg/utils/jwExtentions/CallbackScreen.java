package com.garrovan.streaming.ibg.utils.jwExtentions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A container view of the video screen's layout (id callback_screen).
 */
public class CallbackScreen extends LinearLayout {

    public CallbackScreen(Context context) {
        super(context);
    }

    public CallbackScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
