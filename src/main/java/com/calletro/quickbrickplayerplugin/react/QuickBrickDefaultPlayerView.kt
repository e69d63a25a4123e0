package com.calletro.quickbrickplayerplugin.react

import android.content.Context
import android.widget.FrameLayout
import com.calletro.quickbrickplayerplugin.api.IPlayer

/**
 * The React Native view of the default player; play and pause go to its player.
 */
class QuickBrickDefaultPlayerView(context: Context) : FrameLayout(context) {
    var player: IPlayer? = null

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }
}
