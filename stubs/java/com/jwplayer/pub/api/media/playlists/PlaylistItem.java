/*
 * Stand-in for the JW Player SDK's playlist item
 * (com.jwplayer.pub.api.media.playlists.PlaylistItem), not served here: the media file to play.
 */
package com.jwplayer.pub.api.media.playlists;

public class PlaylistItem {
    private final String file;

    private PlaylistItem(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public static class Builder {
        private String file;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(file);
        }
    }
}
