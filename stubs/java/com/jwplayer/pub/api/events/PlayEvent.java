/*
 * Stand-in for the JW Player SDK's play event
 * (com.jwplayer.pub.api.events.PlayEvent), not served here.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.PlayReason;

public class PlayEvent extends Event {
    private final PlayerState oldState;
    private final PlayReason playReason;

    public PlayEvent(JWPlayer player, PlayerState oldState, PlayReason playReason) {
        super(player);
        this.oldState = oldState;
        this.playReason = playReason;
    }

    public PlayerState getOldState() {
        return oldState;
    }

    public PlayReason getPlayReason() {
        return playReason;
    }
}
