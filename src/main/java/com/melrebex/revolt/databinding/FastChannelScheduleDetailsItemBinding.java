/*
 * Binds the fast_channel_schedule_details_item layout: a ConstraintLayout root with program title,
 * series title and description TextViews and an ImageView icon. Both inflate overloads delegate to
 * bind. bind finds the four views by id in a fixed order and returns a binding only when all of
 * them exist. The constructor is private, so bind is the only way to get an instance, and the
 * public fields are never null.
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

public final class FastChannelScheduleDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView programDescriptionTv;

  @NonNull
  public final TextView programTitleTv;

  @NonNull
  public final TextView seriesTitleTv;

  @NonNull
  public final ImageView threeDotIcon;

  private FastChannelScheduleDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView programDescriptionTv, @NonNull TextView programTitleTv,
      @NonNull TextView seriesTitleTv, @NonNull ImageView threeDotIcon) {
    this.rootView = rootView;
    this.programDescriptionTv = programDescriptionTv;
    this.programTitleTv = programTitleTv;
    this.seriesTitleTv = seriesTitleTv;
    this.threeDotIcon = threeDotIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastChannelScheduleDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastChannelScheduleDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. Attaching happens
    // on the next line, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fast_channel_schedule_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastChannelScheduleDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first one.
      // For example, programDescription_tv is reported even if three_dot_icon is also missing.
      id = R.id.programDescription_tv;
      TextView programDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (programDescriptionTv == null) {
        break missingId;
      }

      id = R.id.programTitle_tv;
      TextView programTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (programTitleTv == null) {
        break missingId;
      }

      id = R.id.seriesTitle_tv;
      TextView seriesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleTv == null) {
        break missingId;
      }

      id = R.id.three_dot_icon;
      ImageView threeDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (threeDotIcon == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FastChannelScheduleDetailsItemBinding((ConstraintLayout) rootView,
          programDescriptionTv, programTitleTv, seriesTitleTv, threeDotIcon);
    }
    // Reached only through a break, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
