/*
 * Stand-in for the JW Player SDK's player view (com.jwplayer.pub.view.JWPlayerView), not served
 * here. It holds one player and the player's controls (ControlsContainerView, which inflates the
 * app's ui_controls_container_view); no video is drawn. A setup error (the licence refusal) shows
 * in the controls' error panel, as the player's own UI shows it.
 */
package com.jwplayer.pub.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.ErrorView;
import com.melrebex.revolt.R;

public class JWPlayerView extends FrameLayout {
    private final JWPlayer player = new JWPlayer();
    private final ControlsContainerView controlsContainer;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlsContainer = new ControlsContainerView(context);
        addView(controlsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ErrorView errorView = controlsContainer.findViewById(R.id.container_error_view);
        player.addListener(EventType.SETUP_ERROR,
                (VideoPlayerEvents.OnSetupErrorListener) event -> errorView.showError(event.getMessage()));
    }

    public JWPlayer getPlayer() {
        return player;
    }

    public ControlsContainerView getControlsContainer() {
        return controlsContainer;
    }

    /** Hands the player over on the main thread, unless the owner is destroyed by then. */
    public void getPlayerAsync(Context context, LifecycleOwner owner, PlayerReadyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                listener.onPlayerReady(player);
            }
        });
    }

    public interface PlayerReadyListener {
        void onPlayerReady(JWPlayer player);
    }
}
