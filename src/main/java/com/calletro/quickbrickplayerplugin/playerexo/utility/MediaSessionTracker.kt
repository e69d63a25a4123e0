/*
 * Tracks the hosting activity's pause and resume on TV and keeps a flag that BackgroundGuardPlayer
 * reads before starting playback. Players only get the guard when passed through wrapPlayer on TV,
 * and the flag changes only after addLifecycleObserver has registered this tracker. Registration
 * and removal run on the activity's UI thread.
 */
package com.calletro.quickbrickplayerplugin.playerexo.utility

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calletro.util.OSUtil
import com.facebook.react.uimanager.ThemedReactContext
import com.google.android.exoplayer2.ExoPlayer

class MediaSessionTracker : LifecycleObserver {

    // Cleared while the app is paused on TV, so wrapped players refuse to start playback.
    internal var allowedToResume = true
        private set

    fun addLifecycleObserver(view: View) {
        if (!OSUtil.isTv()) return
        // Nothing is registered if the React context has no current activity or it is not an
        // AppCompatActivity.
        findActivity(view)?.also { activity ->
            activity.runOnUiThread {
                attachObserver(activity, this)
            }
        }
    }

    fun removeLifecycleObserver(view: View) {
        if (!OSUtil.isTv()) return
        findActivity(view)?.also { activity ->
            activity.runOnUiThread {
                detachObserver(activity, this)
            }
        }
    }

    /**
     * Off TV the player comes back unwrapped, so the flag never affects it.
     */
    fun wrapPlayer(player: ExoPlayer): ExoPlayer = if (OSUtil.isTv()) {
        BackgroundGuardPlayer(player, this)
    } else {
        player
    }

    private fun findActivity(view: View): AppCompatActivity? {
        // The view must belong to a ThemedReactContext, or this cast throws.
        val context = view.context as ThemedReactContext
        return context.currentActivity as? AppCompatActivity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onApplicationPause() {
        // Set to false on TV, while elsewhere it stays true.
        allowedToResume = OSUtil.isTv().not()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onApplicationResume() {
        allowedToResume = true
    }

    companion object {
        private fun attachObserver(activity: AppCompatActivity, tracker: MediaSessionTracker) {
            activity.lifecycle.addObserver(tracker)
        }

        private fun detachObserver(activity: AppCompatActivity, tracker: MediaSessionTracker) {
            activity.lifecycle.removeObserver(tracker)
        }
    }
}
