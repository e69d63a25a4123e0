/*
 * Moves playback to a playlist item. It first dispatches a PLAYLIST_ITEM_TRANSITION event, then
 * formats a script call; for example, index 3 gives "playerInstance.playlistItem(3);". It passes
 * that script, with two true flags, to the object held in field a.
 */
package com.longtailvideo.jwplayer.player.b;

import com.jwplayer.d.a.a.b;
import com.jwplayer.d.a.a.c;
import com.longtailvideo.jwplayer.f.g;
import com.longtailvideo.jwplayer.player.k;

public final class a_2 implements k {
  private final g a;
  private final com.longtailvideo.jwplayer.f.a.a.k b_3;

  public a_2(g executor, com.longtailvideo.jwplayer.f.a.a.k internalOnlyEventDispatcher) {
    this.a = executor;
    this.b_3 = internalOnlyEventDispatcher;
  }

  @Override
  public final void a(int index) {
    b_3.a(b.PLAYLIST_ITEM_TRANSITION, new c(null));
    String args = String.format("playlistItem(%s);", index);
    a.a(String.format("playerInstance.%s", args), true, true);
  }
}
