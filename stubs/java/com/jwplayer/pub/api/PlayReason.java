/*
 * Stand-in for the JW Player SDK's play reasons (com.jwplayer.pub.api.PlayReason), not served here.
 * INTERACTION is a tap on the player's controls, EXTERNAL a call from the app.
 */
package com.jwplayer.pub.api;

public enum PlayReason {
    INTERACTION, EXTERNAL
}
