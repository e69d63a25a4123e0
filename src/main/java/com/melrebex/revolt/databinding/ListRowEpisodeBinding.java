/*
 * Holds typed references to the views of the list_row_episode layout so callers avoid repeated id
 * lookups. inflate creates the layout from a LayoutInflater, adds it to a parent only when asked,
 * and hands the root to bind. bind looks up each required child by id and builds the instance only
 * if every one is present; otherwise it throws, naming the first missing id. The root is a
 * ConstraintLayout and is exposed both through getRoot and as episodeItem. Every field is final
 * and set once in the private constructor, so an instance always refers to the views it was bound
 * to.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melrebex.revolt.R;

public final class ListRowEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authIconDiscover;

  @NonNull
  public final FrameLayout childContainerLayout;

  @NonNull
  public final TextView contentExpireTV;

  @NonNull
  public final ConstraintLayout contentExpiry;

  @NonNull
  public final ImageView downloadCompletedIcon;

  @NonNull
  public final TextView downloadFailedTextView;

  @NonNull
  public final ImageView downloadProgressIcon;

  @NonNull
  public final ImageView downloadRetryIcon;

  @NonNull
  public final TextView episodeDescriptionTextView;

  @NonNull
  public final ImageView episodeImageMore;

  @NonNull
  public final ShapeableImageView episodeImageView;

  /**
   * This is the root view itself, not a separate child, because bind casts rootView to fill it.
   */
  @NonNull
  public final ConstraintLayout episodeItem;

  @NonNull
  public final LinearProgressIndicator episodeProgressBar;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RadioButton radioBtnInner;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ListRowEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authIconDiscover, @NonNull FrameLayout childContainerLayout,
      @NonNull TextView contentExpireTV, @NonNull ConstraintLayout contentExpiry,
      @NonNull ImageView downloadCompletedIcon, @NonNull TextView downloadFailedTextView,
      @NonNull ImageView downloadProgressIcon, @NonNull ImageView downloadRetryIcon,
      @NonNull TextView episodeDescriptionTextView, @NonNull ImageView episodeImageMore,
      @NonNull ShapeableImageView episodeImageView, @NonNull ConstraintLayout episodeItem,
      @NonNull LinearProgressIndicator episodeProgressBar,
      @NonNull CircularProgressIndicator progressBar, @NonNull LinearLayout progressLayout,
      @NonNull RadioButton radioBtnInner) {
    this.rootView = rootView;
    this.authIconDiscover = authIconDiscover;
    this.childContainerLayout = childContainerLayout;
    this.contentExpireTV = contentExpireTV;
    this.contentExpiry = contentExpiry;
    this.downloadCompletedIcon = downloadCompletedIcon;
    this.downloadFailedTextView = downloadFailedTextView;
    this.downloadProgressIcon = downloadProgressIcon;
    this.downloadRetryIcon = downloadRetryIcon;
    this.episodeDescriptionTextView = episodeDescriptionTextView;
    this.episodeImageMore = episodeImageMore;
    this.episodeImageView = episodeImageView;
    this.episodeItem = episodeItem;
    this.episodeProgressBar = episodeProgressBar;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.radioBtnInner = radioBtnInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ListRowEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself, while a non-null parent
    // still lets the root get layout params that match that parent. Attaching happens below only
    // on request, and with attachToParent true the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.list_row_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast for episodeItem raises a ClassCastException
   * once the earlier lookups have passed.
   */
  @NonNull
  public static ListRowEpisodeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // even when several are absent.
    missingId: {
      id = R.id.auth_icon_discover;
      ImageView authIconDiscover = ViewBindings.findChildViewById(rootView, id);
      if (authIconDiscover == null) {
        break missingId;
      }

      id = R.id.childContainerLayout;
      FrameLayout childContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (childContainerLayout == null) {
        break missingId;
      }

      id = R.id.content_expire_TV;
      TextView contentExpireTV = ViewBindings.findChildViewById(rootView, id);
      if (contentExpireTV == null) {
        break missingId;
      }

      id = R.id.content_expiry;
      ConstraintLayout contentExpiry = ViewBindings.findChildViewById(rootView, id);
      if (contentExpiry == null) {
        break missingId;
      }

      id = R.id.downloadCompletedIcon;
      ImageView downloadCompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedIcon == null) {
        break missingId;
      }

      id = R.id.downloadFailedTextView;
      TextView downloadFailedTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadFailedTextView == null) {
        break missingId;
      }

      id = R.id.downloadProgressIcon;
      ImageView downloadProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressIcon == null) {
        break missingId;
      }

      id = R.id.downloadRetryIcon;
      ImageView downloadRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadRetryIcon == null) {
        break missingId;
      }

      id = R.id.episodeDescriptionTextView;
      TextView episodeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.episodeImageMore;
      ImageView episodeImageMore = ViewBindings.findChildViewById(rootView, id);
      if (episodeImageMore == null) {
        break missingId;
      }

      id = R.id.episodeImageView;
      ShapeableImageView episodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (episodeImageView == null) {
        break missingId;
      }

      // The root is not looked up by id: findChildViewById searches only below the root, so the
      // root is cast to serve as the episode item.
      ConstraintLayout episodeItem = (ConstraintLayout) rootView;

      id = R.id.episodeProgressBar;
      LinearProgressIndicator episodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (episodeProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.radioBtnInner;
      RadioButton radioBtnInner = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnInner == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so each constructor argument is non-null as
      // the annotations promise.
      return new ListRowEpisodeBinding((ConstraintLayout) rootView, authIconDiscover,
          childContainerLayout, contentExpireTV, contentExpiry, downloadCompletedIcon,
          downloadFailedTextView, downloadProgressIcon, downloadRetryIcon,
          episodeDescriptionTextView, episodeImageMore, episodeImageView, episodeItem,
          episodeProgressBar, progressBar, progressLayout, radioBtnInner);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry; for
    // example, a missing progressBar gives a message ending in id/progressBar. An id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null field to be found later on use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
