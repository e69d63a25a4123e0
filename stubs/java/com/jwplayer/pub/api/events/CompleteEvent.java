/*
 * Stand-in for the JW Player SDK's playback complete event
 * (com.jwplayer.pub.api.events.CompleteEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CompleteEvent extends Event {
    public CompleteEvent(JWPlayer player) {
        super(player);
    }
}
