package com.calletro.quickbrickplayerplugin.api

/**
 * An ad event of the player, as sent to its CombinedEventListener.
 */
class VideoPlayerEvent
