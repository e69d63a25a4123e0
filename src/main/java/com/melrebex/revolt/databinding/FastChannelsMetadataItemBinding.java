/*
 * Gives typed access to the eight child views of the metadata item layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout, add it to the parent by hand
 * if asked, and pass the root to bind. bind looks up each child by id in a fixed order and builds
 * the holder only if all eight are found. A missing view ends the lookup at once and raises a
 * NullPointerException naming that view's resource, so a returned holder never has a null field.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

/**
 * Holds the views of fast_channels_metadata_item; bind fills every field or throws.
 */
public final class FastChannelsMetadataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dotIvOne;

  @NonNull
  public final ImageView dotIvTwo;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView programDescriptionTv;

  @NonNull
  public final TextView programTitleTv;

  @NonNull
  public final TextView ratingTV;

  @NonNull
  public final TextView releaseYearTv;

  @NonNull
  public final TextView seasonTv;

  private FastChannelsMetadataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dotIvOne,
      @NonNull ImageView dotIvTwo,
      @NonNull TextView durationTv,
      @NonNull TextView programDescriptionTv,
      @NonNull TextView programTitleTv,
      @NonNull TextView ratingTV,
      @NonNull TextView releaseYearTv,
      @NonNull TextView seasonTv) {
    this.rootView = rootView;
    this.dotIvOne = dotIvOne;
    this.dotIvTwo = dotIvTwo;
    this.durationTv = durationTv;
    this.programDescriptionTv = programDescriptionTv;
    this.programTitleTv = programTitleTv;
    this.ratingTV = ratingTV;
    this.releaseYearTv = releaseYearTv;
    this.seasonTv = seasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastChannelsMetadataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastChannelsMetadataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching is always
    // false here and is done by hand below, so inflate returns the layout's own root, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fast_channels_metadata_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. The one-argument
    // inflate passes null with false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastChannelsMetadataItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Example: if dotIvOne and dotIvTwo are found but durationTv is not, id still holds
    // R.id.durationTv when the break leaves the block, so the message names durationTv.
    missingId: {
      id = R.id.dotIvOne;
      ImageView dotIvOne = ViewBindings.findChildViewById(rootView, id);
      if (dotIvOne == null) {
        break missingId;
      }

      id = R.id.dotIvTwo;
      ImageView dotIvTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotIvTwo == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.programDescriptionTv;
      TextView programDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (programDescriptionTv == null) {
        break missingId;
      }

      id = R.id.programTitleTv;
      TextView programTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (programTitleTv == null) {
        break missingId;
      }

      id = R.id.ratingTV;
      TextView ratingTV = ViewBindings.findChildViewById(rootView, id);
      if (ratingTV == null) {
        break missingId;
      }

      id = R.id.releaseYearTv;
      TextView releaseYearTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseYearTv == null) {
        break missingId;
      }

      id = R.id.season_tv;
      TextView seasonTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonTv == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new FastChannelsMetadataItemBinding((ConstraintLayout) rootView, dotIvOne, dotIvTwo, durationTv, programDescriptionTv, programTitleTv, ratingTV, releaseYearTv, seasonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
