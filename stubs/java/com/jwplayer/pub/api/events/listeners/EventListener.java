/*
 * Stand-in for the JW Player SDK's event listener root, not served here: every listener the player
 * takes through addListener is one of these.
 */
package com.jwplayer.pub.api.events.listeners;

public interface EventListener {
}
