/*
 * View binding for the viewpager_custom_layout layout: a ConstraintLayout root holding two
 * ImageViews. inflate() builds the layout, optionally attaches it to a parent, and calls bind().
 * bind() resolves the auth icon first and then the image view, throwing on the first missing one.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class ViewpagerCustomLayoutBinding implements ViewBinding {
  /**
   * The same object that bind() received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final ImageView imageView;

  private ViewpagerCustomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authIcon, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.authIcon = authIcon;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done separately
    // below, and passing a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.viewpager_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first null ends the labeled block with id naming that
   * view. A root that is not a ConstraintLayout fails with a ClassCastException at construction.
   */
  @NonNull
  public static ViewpagerCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_icon;
      ImageView authIcon = ViewBindings.findChildViewById(rootView, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewpagerCustomLayoutBinding((ConstraintLayout) rootView, authIcon, imageView);
    }
    // Turns the missing id into its full resource name, so the error message names the layout
    // entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
