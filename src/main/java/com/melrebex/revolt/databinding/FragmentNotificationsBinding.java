/*
 * Wraps fragment_notifications in a plain view binding with no data layer: inflate builds the tree
 * and bind finds the back button and the app-notification switch under the root. An instance
 * exists only when both views are found and the root is a ConstraintLayout. Otherwise bind throws,
 * so no caller gets a binding with a missing field.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

/**
 * Holds the views of fragment_notifications; bind fills every field or throws.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final SwitchCompat switchAppNotification;

  /**
   * Private, so every instance comes from bind after both views are checked.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull SwitchCompat switchAppNotification) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.switchAppNotification = switchAppNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, cast there to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the new root rather than parent; parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, because the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.backBtn;
      // findChildViewById searches the children of rootView, stepping down into nested groups.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.switchAppNotification;
      // Searched only after backBtn is found, so a layout missing both views reports backBtn.
      SwitchCompat switchAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAppNotification == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, backBtn, switchAppNotification);
    }
    // id holds the id that failed, for example R.id.switchAppNotification when only the switch is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
