/*
 * Stand-in for the JW Player SDK's seek event (a seek has begun)
 * (com.jwplayer.pub.api.events.SeekEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class SeekEvent extends Event {
    private final double position;

    public SeekEvent(JWPlayer player, double position) {
        super(player);
        this.position = position;
    }

    public double getPosition() {
        return position;
    }
}
