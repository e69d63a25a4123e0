/*
 * Stand-in for the JW Player SDK's captions track change event
 * (com.jwplayer.pub.api.events.CaptionsChangedEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CaptionsChangedEvent extends Event {
    private final int currentTrack;

    public CaptionsChangedEvent(JWPlayer player, int currentTrack) {
        super(player);
        this.currentTrack = currentTrack;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }
}
