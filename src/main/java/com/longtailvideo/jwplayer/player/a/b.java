package com.longtailvideo.jwplayer.player.a;

import androidx.collection.SparseArrayCompat;
import androidx.media3.common.Format;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.longtailvideo.jwplayer.f.a.d.c;
import com.longtailvideo.jwplayer.player.h;

import java.util.ArrayList;
import java.util.List;

/**
 * This provides the ability to manage captions from Exoplayer.
 */
public final class b {

    /**
     * Format index of the selected track, or -1 before any track has been chosen.
     */
    public int a = -1;
    /**
     * Position in c of the selected caption. Position 0 is the Off entry once c is filled.
     */
    public int b = 0;
    private int g = -1;
    public h d;
    public com.longtailvideo.jwplayer.f.c.a_2 e;
    private String i;
    public final List<Caption> c;
    /**
     * Maps a position in c to the index of its format in the list that was last processed.
     */
    private SparseArrayCompat<Integer> h;
    private final com.longtailvideo.jwplayer.o.a.a_2 j;
    public final c f;

  public b(
      com.longtailvideo.jwplayer.o.a.a_2 localizedStrings, h mediaPlayer,
      c playbackEventHandler, com.longtailvideo.jwplayer.f.c.a_2 captionsWebTrigger,
      String userSelectedLabel) {
    this.d = mediaPlayer;
    this.e = captionsWebTrigger;
    this.i = userSelectedLabel;
    this.c = new ArrayList<>();
    this.h = new SparseArrayCompat<>();

    this.j = localizedStrings;
    this.f = playbackEventHandler;
  }

  /**
     * This method processes exoplayer tracks and extracts the captions from the stream
     * and store it for later use.
     */
    public final void a(List<Format> exoFormats) {
        String localizedOffLabel = j.d();
        String language = j.e();
        // A remembered choice of Off counts as no preference, so the source's default track
        // applies instead.
        boolean hasUserSelectedLabel = this.i != null && !this.i.equals(localizedOffLabel);
        int numDefaults = 0;
        c.clear();
        h.clear();
        b = 0;
        a = -1;
        // Loop over exoplayer tracks
        for (int i = 0; i < exoFormats.size(); i++) {
            Format format = exoFormats.get(i);
            // Attempt to extract a Caption from the current track
            Caption caption = com.longtailvideo.jwplayer.l.a_2.a(format, language);
            // Formats that give no caption, or a caption already in the list, get no entry in c or
            // h.
            if (caption == null || c.contains(caption)) {
                continue;
            }
            boolean isDefault = caption.isDefault();
            boolean isUserSelectedTrack = this.i != null && this.i.equals(caption.getLabel());

            if (com.longtailvideo.jwplayer.l.a_2.a(format)) {
                g = i;
            }
            if (isDefault) {
                numDefaults++;
            }

            // The Off entry is added once, before the first real caption. An empty or caption-free
            // format list leaves c empty.
            if (c.isEmpty()) {
                // Create and add the Off option to the list of captions.
                c.add(new Caption.Builder().file("off").kind(CaptionType.CAPTIONS).label(localizedOffLabel).isDefault(false).build());
            }
            c.add(caption);
            // The positions drift apart because of the Off entry and skipped formats. If formats 0
            // and 2 give captions, c is [Off, cap0, cap2] and h is {1→0, 2→2}.
            int trackIndex = c.size() - 1;
            h.put(trackIndex, i);

            // Determine whether either user choice or the default value provided in the source should apply
            // Select the caption based on if it is a default track if there is no user preference.
            // Select it as a user selected track if the name(label) matches.
            if ((hasUserSelectedLabel && isUserSelectedTrack) || (!hasUserSelectedLabel && isDefault)) {
                b = trackIndex;
                a = i;
            }
        }

        // Report the selected caption if a default track was found
        if (numDefaults > 0) {
            this.e.a(b);
        }

        if (numDefaults > 1) {
            // If multiple default captions were specified, warn about this ambiguous scenario.
            String message = "More than 1 default caption track was specified. Only 1 or 0 default caption tracks may be specified to avoid this ambiguity.";
            f.a(message, 386603);
        }
    }

    /**
     * Selects by position in c. Out-of-range positions are ignored, and position 0 turns captions
     * off.
     */
    public final void a(int trackIndex) {
        if (trackIndex < 0 || trackIndex >= c.size()) {
            return;
        }

        b = trackIndex;
        boolean isOff = (trackIndex == 0);
        if (isOff) {
            d.l();
            // The remembered label decides the selection the next time formats are processed.
            this.i = j.d();
            d.a(2, -1);
        } else {
            // Every position from 1 up has an entry once formats have been processed.
            a = h.get(trackIndex, -1);
            this.i = c.get(trackIndex).getLabel();
            d.a(2, a);
            d.k();
        }
        this.e.a(b);
    }
}
