/*
 * Stand-in for the JW Player SDK's seeked event (a seek has ended)
 * (com.jwplayer.pub.api.events.SeekedEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class SeekedEvent extends Event {
    private final double position;

    public SeekedEvent(JWPlayer player, double position) {
        super(player);
        this.position = position;
    }

    public double getPosition() {
        return position;
    }
}
