/*
 * Stand-in for the JW Player SDK's fullscreen change event
 * (com.jwplayer.pub.api.events.FullscreenEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class FullscreenEvent extends Event {
    private final boolean fullscreen;

    public FullscreenEvent(JWPlayer player, boolean fullscreen) {
        super(player);
        this.fullscreen = fullscreen;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }
}
