/*
 * Stand-in for the JW Player SDK's text view that accessibility services skip
 * (com.jwplayer.ui.views.AccessibilityDisabledTextView), not served here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AccessibilityDisabledTextView extends TextView {
    public AccessibilityDisabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
