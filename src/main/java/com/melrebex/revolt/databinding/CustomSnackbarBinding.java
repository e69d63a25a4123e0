/*
 * Wraps the custom_snackbar layout, whose ConstraintLayout root holds one required TextView with
 * id snackbar_text. inflate creates the view and delegates to bind. bind returns the binding, or
 * throws a NullPointerException naming that id if the view is absent.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView snackbarText;

  private CustomSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can build layout params. The view is added to parent
    // afterward, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break below can only mean snackbar_text was not found under
    // rootView.
    missingId: {
      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CustomSnackbarBinding((ConstraintLayout) rootView, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
