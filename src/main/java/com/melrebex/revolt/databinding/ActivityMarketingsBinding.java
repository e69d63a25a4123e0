/*
 * Holds typed references to the views of the activity_marketings layout, so callers can reach its
 * text views, logo image and video view without repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by ID and builds the binding
 * only when all five are found. If any child is missing, bind throws instead of returning a
 * partial binding. getRoot returns the top-level ConstraintLayout that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class ActivityMarketingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doThisLaterTv;

  @NonNull
  public final ImageView revoltLogo;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final TextView signinButton;

  @NonNull
  public final VideoView videoViewMarketing;

  private ActivityMarketingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doThisLaterTv, @NonNull ImageView revoltLogo, @NonNull TextView signUpButton,
      @NonNull TextView signinButton, @NonNull VideoView videoViewMarketing) {
    this.rootView = rootView;
    this.doThisLaterTv = doThisLaterTv;
    this.revoltLogo = revoltLogo;
    this.signUpButton = signUpButton;
    this.signinButton = signinButton;
    this.videoViewMarketing = videoViewMarketing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true, so the call returns the root
    // itself rather than the parent. The root is added by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_marketings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null check, so breaking out of this block leaves id
    // holding the first missing view's ID for the message below.
    missingId: {
      id = R.id.do_this_later_tv;
      TextView doThisLaterTv = ViewBindings.findChildViewById(rootView, id);
      if (doThisLaterTv == null) {
        break missingId;
      }

      id = R.id.revolt_logo;
      ImageView revoltLogo = ViewBindings.findChildViewById(rootView, id);
      if (revoltLogo == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signinButton;
      TextView signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      id = R.id.video_view_marketing;
      VideoView videoViewMarketing = ViewBindings.findChildViewById(rootView, id);
      if (videoViewMarketing == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMarketingsBinding((ConstraintLayout) rootView, doThisLaterTv, revoltLogo,
          signUpButton, signinButton, videoViewMarketing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
