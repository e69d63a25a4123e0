package com.calletro.quickbrickplayerplugin.playerexo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calletro.quickbrickplayerplugin.api.IPlayer

/**
 * The player shared between the player views and the background player service.
 */
class SharedPlayerViewModel private constructor() : ViewModel() {
    private val playerState = MutableLiveData<IPlayer?>()

    var isServiceRunning = false
        private set

    fun getPlayerState(): LiveData<IPlayer?> = playerState

    fun onServiceCreated() {
        isServiceRunning = true
    }

    fun onServiceDestroyed() {
        isServiceRunning = false
    }

    companion object {
        private val shared by lazy { SharedPlayerViewModel() }

        @JvmStatic
        fun getInstance(): SharedPlayerViewModel = shared
    }
}
