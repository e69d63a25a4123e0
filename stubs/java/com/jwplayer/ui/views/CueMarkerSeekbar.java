/*
 * Stand-in for the JW Player SDK's seek bar with cue markers
 * (com.jwplayer.ui.views.CueMarkerSeekbar), not served here. A plain seek bar here.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CueMarkerSeekbar extends SeekBar {
    public CueMarkerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
