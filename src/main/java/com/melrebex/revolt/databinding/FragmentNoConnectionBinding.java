/*
 * Wraps fragment_no_connection in a plain view binding with no data layer: inflate builds the
 * tree, and bind looks up the downloads and retry buttons under the root. An instance is created
 * only after both buttons are found, and the root must be a ConstraintLayout. Otherwise bind
 * throws, so a caller never holds a binding with a missing field.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

/**
 * Holds the views of fragment_no_connection; bind fills every field or throws.
 */
public final class FragmentNoConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton downloadsBtn;

  @NonNull
  public final AppCompatButton retryBtn;

  /**
   * Private, so every instance comes from bind after both buttons are found.
   */
  private FragmentNoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton downloadsBtn,
      @NonNull AppCompatButton retryBtn) {
    this.rootView = rootView;
    this.downloadsBtn = downloadsBtn;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the new root rather than parent; parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_no_connection, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent, because the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoConnectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.downloadsBtn;
      // findChildViewById looks for the id among the children of rootView, stepping down into
      // nested groups.
      AppCompatButton downloadsBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadsBtn == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      AppCompatButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentNoConnectionBinding((ConstraintLayout) rootView, downloadsBtn, retryBtn);
    }
    // id still holds the last id tried, so the message names the first missing view; if only
    // retryBtn is absent, the name comes from R.id.retryBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
