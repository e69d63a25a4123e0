/*
 * Stand-in for the JW Player SDK's player setup (com.jwplayer.pub.api.configuration.PlayerConfig),
 * not served here: what the app sets through the builder.
 */
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only a playlist, an optional VAST ad setup, autostart and repeat, and build copies the
 * builder's playlist, whereas the SDK's PlayerConfig builder offers many further player settings.
 */
public class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final VastAdvertisingConfig advertisingConfig;
    private final boolean autostart;
    private final boolean repeat;

    private PlayerConfig(Builder builder) {
        playlist = new ArrayList<>(builder.playlist);
        advertisingConfig = builder.advertisingConfig;
        autostart = builder.autostart;
        repeat = builder.repeat;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public VastAdvertisingConfig getAdvertisingConfig() {
        return advertisingConfig;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public boolean getRepeat() {
        return repeat;
    }

    public static class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private VastAdvertisingConfig advertisingConfig;
        private boolean autostart;
        private boolean repeat;

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder advertisingConfig(VastAdvertisingConfig advertisingConfig) {
            this.advertisingConfig = advertisingConfig;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder repeat(boolean repeat) {
            this.repeat = repeat;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
