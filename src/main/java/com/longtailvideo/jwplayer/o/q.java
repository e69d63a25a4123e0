/*
 * Reacts to advertising events by switching a WebView to software layer rendering. The constructor
 * stores its three arguments and hands itself to two event dispatchers for the ad-break-end,
 * ad-skipped and ready events. The two ad callbacks then check the event and, when it matches,
 * call setLayerType on the stored WebView.
 */
package com.longtailvideo.jwplayer.o;

import android.view.View;
import android.webkit.WebView;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.longtailvideo.jwplayer.f.r;

public final class q
    implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdSkippedListener, VideoPlayerEvents.OnReadyListener {

    private final r a;
    private final com.jwplayer.b.e b;
    private final WebView c;

    public q(WebView webView, r webPlayer,
        com.jwplayer.b.e playbackController, com.longtailvideo.jwplayer.f.a.a.a_2 internalAdvertisingEventDispatcher,
        com.longtailvideo.jwplayer.f.a.a.j internalGeneralEventDispatcher) {
        this.a = webPlayer;
        this.b = playbackController;
        this.c = webView;
        internalAdvertisingEventDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_BREAK_END, this);
        internalAdvertisingEventDispatcher.a(com.longtailvideo.jwplayer.f.a.b.a_2.AD_SKIPPED, this);
        internalGeneralEventDispatcher.a(com.longtailvideo.jwplayer.f.a.b.g.READY, this);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // Only VAST breaks trigger the switch. A break from any other client leaves the layer type
        // unchanged.
        if (adBreakEndEvent.getClient() == AdClient.VAST) {
            c.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public final void onAdSkipped(AdSkippedEvent adSkippedEvent) {
        String creativeType = adSkippedEvent.getCreativeType();
        // Calling equals on the literal means a null creative type gives false rather than
        // throwing. Matching is exact and case-sensitive, so "Vpaid-JS" would not match.
        boolean isJsCreative =
            "application/javascript".equals(creativeType) || "vpaid-js".equals(creativeType);

        if (isJsCreative) {
            c.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
    }
}
