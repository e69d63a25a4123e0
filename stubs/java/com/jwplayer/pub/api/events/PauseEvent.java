/*
 * Stand-in for the JW Player SDK's pause event
 * (com.jwplayer.pub.api.events.PauseEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.PauseReason;

public class PauseEvent extends Event {
    private final PlayerState oldState;
    private final PauseReason pauseReason;

    public PauseEvent(JWPlayer player, PlayerState oldState, PauseReason pauseReason) {
        super(player);
        this.oldState = oldState;
        this.pauseReason = pauseReason;
    }

    public PlayerState getOldState() {
        return oldState;
    }

    public PauseReason getPauseReason() {
        return pauseReason;
    }
}
