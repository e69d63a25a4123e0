/*
 * Stand-in for the JW Player SDK's setup error event
 * (com.jwplayer.pub.api.events.SetupErrorEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class SetupErrorEvent extends Event {
    private final String message;

    public SetupErrorEvent(JWPlayer player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
