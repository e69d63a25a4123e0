/*
 * One view model for the whole process, built lazily and reached only through getInstance, since
 * the constructor is private. It exposes the current player as read-only LiveData, and its service
 * callbacks do nothing.
 */
package com.calletro.quickbrickplayerplugin.playerexo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calletro.quickbrickplayerplugin.api.IPlayer

/**
 * The player shared between the player views and the background player service.
 */
class SharedPlayerViewModel private constructor() : ViewModel() {
    /**
     * Holds no value at first, so observers receive nothing until a player is set.
     */
    private val playerState = MutableLiveData<IPlayer?>()

    fun getPlayerState(): LiveData<IPlayer?> = playerState

    fun onServiceCreated() {}

    fun onServiceDestroyed() {}

    companion object {
        private val shared by lazy { SharedPlayerViewModel() }

        @JvmStatic
        fun getInstance(): SharedPlayerViewModel = shared
    }
}
