/*
 * Stand-in for the JW Player SDK's VAST ad setup
 * (com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig), not served here: the ad schedule.
 */
package com.jwplayer.pub.api.configuration.ads;

import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the ad schedule, copied at each step, whereas the SDK's VAST builder offers further
 * ad settings.
 */
public class VastAdvertisingConfig {
    private final List<AdBreak> schedule;

    private VastAdvertisingConfig(List<AdBreak> schedule) {
        this.schedule = schedule;
    }

    public List<AdBreak> getSchedule() {
        return schedule;
    }

    public static class Builder {
        private final List<AdBreak> schedule = new ArrayList<>();

        public Builder schedule(List<AdBreak> schedule) {
            this.schedule.clear();
            this.schedule.addAll(schedule);
            return this;
        }

        public VastAdvertisingConfig build() {
            return new VastAdvertisingConfig(new ArrayList<>(schedule));
        }
    }
}
