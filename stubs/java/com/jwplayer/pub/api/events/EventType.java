/*
 * Stand-in for the JW Player SDK's event types (com.jwplayer.pub.api.events.EventType), not served
 * here: the ones the app listens for, and SETUP_ERROR, through which the player reports its licence
 * error.
 */
package com.jwplayer.pub.api.events;

public enum EventType {
    PLAY, PAUSE, SEEK, SEEKED, COMPLETE, CAPTIONS_CHANGED, FULLSCREEN, SETUP_ERROR
}
