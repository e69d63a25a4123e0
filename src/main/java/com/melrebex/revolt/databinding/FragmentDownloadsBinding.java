/*
 * Wraps the downloads layout with references to its root, back button and two quality radio
 * buttons. Both inflate overloads end in bind, which looks up the three views in a fixed order. It
 * either returns a fully filled binding or throws, naming the first id it could not find.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

/**
 * Holds the views of fragment_downloads; bind fills every field or throws.
 */
public final class FragmentDownloadsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RadioButton fastQuality;

  @NonNull
  public final RadioButton highQuality;

  private FragmentDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull RadioButton fastQuality,
      @NonNull RadioButton highQuality) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fastQuality = fastQuality;
    this.highQuality = highQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view itself, so bind receives the layout root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // If both radio buttons are missing, the block stops at fastQuality and only that id is
    // reported.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fastQuality;
      RadioButton fastQuality = ViewBindings.findChildViewById(rootView, id);
      if (fastQuality == null) {
        break missingId;
      }

      // The layout id is high_quality while the field is highQuality; renaming either side alone
      // makes this lookup fail.
      id = R.id.high_quality;
      RadioButton highQuality = ViewBindings.findChildViewById(rootView, id);
      if (highQuality == null) {
        break missingId;
      }

      return new FragmentDownloadsBinding((ConstraintLayout) rootView, backBtn, fastQuality, highQuality);
    }
    // The message uses the resource name, not the number, so the missing view can be found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
