/*
 * Stand-in for the JW Player SDK's event base (com.jwplayer.pub.api.events.Event), not served here.
 * Every event names the player that fired it.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public abstract class Event {
    private final JWPlayer player;

    protected Event(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
