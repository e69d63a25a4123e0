/*
 * Stand-in for the JW Player SDK's pause reasons (com.jwplayer.pub.api.PauseReason), not served here.
 * INTERACTION is a tap on the player's controls, EXTERNAL a call from the app.
 */
package com.jwplayer.pub.api;

public enum PauseReason {
    INTERACTION, EXTERNAL
}
