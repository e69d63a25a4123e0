/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with two
 * ImageViews, a TextView and an AppCompatButton below it. Both inflate overloads build the view
 * tree from the layout resource and pass it to bind. bind looks up each required child by id in a
 * fixed order. It returns a binding over all of them, or throws naming the first id it cannot
 * find.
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

public final class ActivityAuthFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView highQuality;

  @NonNull
  public final TextView somethingWrongTxt;

  @NonNull
  public final AppCompatButton tryAgainBtn;

  @NonNull
  public final ImageView xIcon;

  private ActivityAuthFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView highQuality, @NonNull TextView somethingWrongTxt,
      @NonNull AppCompatButton tryAgainBtn, @NonNull ImageView xIcon) {
    this.rootView = rootView;
    this.highQuality = highQuality;
    this.somethingWrongTxt = somethingWrongTxt;
    this.tryAgainBtn = tryAgainBtn;
    this.xIcon = xIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View returned is the layout's own root rather than the
    // parent; parent only supplies layout parameters here, and attaching happens just below.
    View root = inflater.inflate(R.layout.activity_auth_fail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthFailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The labelled block acts as a single exit: a failed lookup leaves id holding the id that was
    // not found and jumps to the error code after the block.
    missingId: {
      id = R.id.high_quality;
      ImageView highQuality = ViewBindings.findChildViewById(rootView, id);
      if (highQuality == null) {
        break missingId;
      }

      id = R.id.something_wrong_txt;
      TextView somethingWrongTxt = ViewBindings.findChildViewById(rootView, id);
      if (somethingWrongTxt == null) {
        break missingId;
      }

      id = R.id.try_again_btn;
      AppCompatButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      id = R.id.x_icon;
      ImageView xIcon = ViewBindings.findChildViewById(rootView, id);
      if (xIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAuthFailBinding((ConstraintLayout) rootView, highQuality, somethingWrongTxt,
          tryAgainBtn, xIcon);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
