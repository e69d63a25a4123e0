/*
 * Stand-in for the JW Player SDK's UI groups (com.jwplayer.pub.api.UiGroup), not served here.
 * Only the group the app asks for.
 */
package com.jwplayer.pub.api;

public enum UiGroup {
    CONTROLBAR
}
