/*
 * Stand-in for the JW Player SDK's ad break (com.jwplayer.pub.api.media.ads.AdBreak), not served
 * here: an ad tag URL and where it plays ("pre", "post", a percentage or a time).
 */
package com.jwplayer.pub.api.media.ads;

public class AdBreak {
    private final String tag;
    private final String offset;

    private AdBreak(String tag, String offset) {
        this.tag = tag;
        this.offset = offset;
    }

    public String getTag() {
        return tag;
    }

    public String getOffset() {
        return offset;
    }

    public static class Builder {
        private String tag;
        private String offset;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder offset(String offset) {
            this.offset = offset;
            return this;
        }

        public AdBreak build() {
            return new AdBreak(tag, offset);
        }
    }
}
