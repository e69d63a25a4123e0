/*
 * Stand-in for the video player SDK's R class: the ids of its control views that the app looks up.
 * The views sit in the app's own copies of the player layouts, so the ids are the app's.
 */
package com.longtailvideo.jwplayer;

public final class R {
    public static final class id {
        public static final int center_forward_btn = com.melrebex.revolt.R.id.center_forward_btn;
        public static final int center_rewind_btn = com.melrebex.revolt.R.id.center_rewind_btn;
        public static final int container_side_seek_view = com.melrebex.revolt.R.id.container_side_seek_view;
        public static final int controlbar_captions_btn = com.melrebex.revolt.R.id.controlbar_captions_btn;
    }
}
