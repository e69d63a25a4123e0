/*
 * Holds typed references to the views of one inflated layout. The root is a ConstraintLayout, and
 * under it are two TextViews, an ImageView, two AppCompatButtons and a VideoView. Both inflate
 * overloads build the tree from the layout resource and pass it to bind. bind looks up each of the
 * six required children by id in a fixed order. It returns a binding over all of them, or throws
 * naming the first id it cannot find.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class ActivityMarketingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doLaterTv;

  @NonNull
  public final ImageView revoltTv;

  @NonNull
  public final AppCompatButton signInBtn;

  @NonNull
  public final AppCompatButton signUpBtn;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final VideoView videoplayer;

  private ActivityMarketingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView doLaterTv,
      @NonNull ImageView revoltTv, @NonNull AppCompatButton signInBtn,
      @NonNull AppCompatButton signUpBtn, @NonNull TextView testTv, @NonNull VideoView videoplayer) {
    this.rootView = rootView;
    this.doLaterTv = doLaterTv;
    this.revoltTv = revoltTv;
    this.signInBtn = signInBtn;
    this.signUpBtn = signUpBtn;
    this.testTv = testTv;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View returned is the layout's own root; parent only
    // supplies layout parameters, and attaching happens just below.
    View root = inflater.inflate(R.layout.activity_marketing, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The labelled block is a single exit: a failed lookup leaves id holding the id not found and
    // jumps to the error code after the block.
    missingId: {
      id = R.id.doLaterTv;
      TextView doLaterTv = ViewBindings.findChildViewById(rootView, id);
      if (doLaterTv == null) {
        break missingId;
      }

      id = R.id.revoltTv;
      ImageView revoltTv = ViewBindings.findChildViewById(rootView, id);
      if (revoltTv == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      AppCompatButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      AppCompatButton signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.testTv;
      TextView testTv = ViewBindings.findChildViewById(rootView, id);
      if (testTv == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      VideoView videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMarketingBinding((ConstraintLayout) rootView, doLaterTv, revoltTv,
          signInBtn, signUpBtn, testTv, videoplayer);
    }
    // id still holds the first id not found, e.g. if signUpBtn is absent it names that view even
    // though doLaterTv, revoltTv and signInBtn were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
