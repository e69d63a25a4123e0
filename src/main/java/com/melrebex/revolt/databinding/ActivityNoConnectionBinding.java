/*
 * Holds typed references to the views of one inflated layout. The root is a ConstraintLayout, and
 * under it are two TextViews, two AppCompatButtons and two ImageViews. Both inflate overloads
 * build the tree from the layout resource and pass it to bind. bind looks up the six required
 * children by id in a fixed order. It returns a binding over all of them, or throws naming the
 * first id it cannot find.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class ActivityNoConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connSubtitle;

  @NonNull
  public final AppCompatButton downloadsBtn;

  @NonNull
  public final ImageView highQuality;

  @NonNull
  public final AppCompatButton retryBtn;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView xIcon;

  private ActivityNoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connSubtitle, @NonNull AppCompatButton downloadsBtn,
      @NonNull ImageView highQuality, @NonNull AppCompatButton retryBtn,
      @NonNull TextView textView7, @NonNull ImageView xIcon) {
    this.rootView = rootView;
    this.connSubtitle = connSubtitle;
    this.downloadsBtn = downloadsBtn;
    this.highQuality = highQuality;
    this.retryBtn = retryBtn;
    this.textView7 = textView7;
    this.xIcon = xIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View returned is the layout's own root; parent only
    // supplies layout parameters, and attaching happens just below.
    View root = inflater.inflate(R.layout.activity_no_connection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConnectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The labelled block is a single exit: a failed lookup leaves id holding the id not found and
    // jumps to the error code after the block.
    missingId: {
      id = R.id.conn_subtitle;
      TextView connSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connSubtitle == null) {
        break missingId;
      }

      id = R.id.downloadsBtn;
      AppCompatButton downloadsBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadsBtn == null) {
        break missingId;
      }

      id = R.id.high_quality;
      ImageView highQuality = ViewBindings.findChildViewById(rootView, id);
      if (highQuality == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      AppCompatButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.x_icon;
      ImageView xIcon = ViewBindings.findChildViewById(rootView, id);
      if (xIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityNoConnectionBinding((ConstraintLayout) rootView, connSubtitle, downloadsBtn,
          highQuality, retryBtn, textView7, xIcon);
    }
    // id still holds the first id not found, e.g. if retryBtn is absent the message names it,
    // whatever follows it in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
