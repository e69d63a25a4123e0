/*
 * Stand-in for the JW Player SDK's player states (com.jwplayer.pub.api.PlayerState), not served here.
 */
package com.jwplayer.pub.api;

public enum PlayerState {
    IDLE, PLAYING, PAUSED, COMPLETE
}
