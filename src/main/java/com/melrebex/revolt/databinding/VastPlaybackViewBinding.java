/*
 * View binding for the vast_playback_view layout, whose top view is a ConstraintLayout. inflate()
 * builds the layout, optionally attaches it to a parent, and calls bind(). bind() then resolves
 * nine child views by id and fails on the first missing one. Both getRoot() and the
 * vastAdsUiContainer field refer to the same root object.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.longtailvideo.jwplayer.vast.ui.VastSkipButton;
import com.melrebex.revolt.R;

public final class VastPlaybackViewBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRoot() can return a ConstraintLayout without a cast at call
   * sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vastAdMessageTextView;

  @NonNull
  public final TextView vastAdsLearnMoreButton;

  /**
   * Refers to the same object as rootView rather than to a separate child.
   */
  @NonNull
  public final ConstraintLayout vastAdsUiContainer;

  @NonNull
  public final ImageView vastExitFullscreenImageView;

  @NonNull
  public final ImageView vastFullscreenImageView;

  @NonNull
  public final ImageView vastPipBtn;

  @NonNull
  public final ImageView vastPlayImageView;

  @NonNull
  public final FrameLayout vastPlayerHolderLayout;

  @NonNull
  public final ProgressBar vastSeekBar;

  @NonNull
  public final VastSkipButton vastSkipButton;

  private VastPlaybackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vastAdMessageTextView, @NonNull TextView vastAdsLearnMoreButton,
      @NonNull ConstraintLayout vastAdsUiContainer,
      @NonNull ImageView vastExitFullscreenImageView, @NonNull ImageView vastFullscreenImageView,
      @NonNull ImageView vastPipBtn, @NonNull ImageView vastPlayImageView,
      @NonNull FrameLayout vastPlayerHolderLayout, @NonNull ProgressBar vastSeekBar,
      @NonNull VastSkipButton vastSkipButton) {
    this.rootView = rootView;
    this.vastAdMessageTextView = vastAdMessageTextView;
    this.vastAdsLearnMoreButton = vastAdsLearnMoreButton;
    this.vastAdsUiContainer = vastAdsUiContainer;
    this.vastExitFullscreenImageView = vastExitFullscreenImageView;
    this.vastFullscreenImageView = vastFullscreenImageView;
    this.vastPipBtn = vastPipBtn;
    this.vastPlayImageView = vastPlayImageView;
    this.vastPlayerHolderLayout = vastPlayerHolderLayout;
    this.vastSeekBar = vastSeekBar;
    this.vastSkipButton = vastSkipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VastPlaybackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result detached; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VastPlaybackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's XML layout parameters are generated for that parent
    // type. Attachment is left to the line below, so the inflater returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.vast_playback_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; any other view type fails with a ClassCastException at
   * the casts below, once the two text lookups before the first cast have passed.
   */
  @NonNull
  public static VastPlaybackViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, so the throw
    // below can report it.
    missingId: {
      id = R.id.vast_ad_message_text_view;
      TextView vastAdMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (vastAdMessageTextView == null) {
        break missingId;
      }

      id = R.id.vast_ads_learn_more_button;
      TextView vastAdsLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (vastAdsLearnMoreButton == null) {
        break missingId;
      }

      // The root layout itself is the ads UI container.
      ConstraintLayout vastAdsUiContainer = (ConstraintLayout) rootView;

      // The id name is matched exactly as declared in the layout resource, including its letter
      // case.
      id = R.id.vast_exit_fullscreen_image_View;
      ImageView vastExitFullscreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (vastExitFullscreenImageView == null) {
        break missingId;
      }

      id = R.id.vast_fullscreen_image_view;
      ImageView vastFullscreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (vastFullscreenImageView == null) {
        break missingId;
      }

      id = R.id.vast_pip_btn;
      ImageView vastPipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vastPipBtn == null) {
        break missingId;
      }

      id = R.id.vast_play_image_view;
      ImageView vastPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (vastPlayImageView == null) {
        break missingId;
      }

      id = R.id.vast_player_holder_layout;
      FrameLayout vastPlayerHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (vastPlayerHolderLayout == null) {
        break missingId;
      }

      id = R.id.vast_seek_bar;
      ProgressBar vastSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vastSeekBar == null) {
        break missingId;
      }

      id = R.id.vast_skip_button;
      VastSkipButton vastSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (vastSkipButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast once more for the
      // constructor's typed parameter.
      return new VastPlaybackViewBinding((ConstraintLayout) rootView, vastAdMessageTextView,
          vastAdsLearnMoreButton, vastAdsUiContainer, vastExitFullscreenImageView,
          vastFullscreenImageView, vastPipBtn, vastPlayImageView, vastPlayerHolderLayout, vastSeekBar,
          vastSkipButton);
    }
    // For example, if the seek bar is missing, id is still R.id.vast_seek_bar, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
