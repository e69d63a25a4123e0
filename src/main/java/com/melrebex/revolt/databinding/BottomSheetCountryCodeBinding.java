/*
 * Wraps the bottom_sheet_country_code layout, whose LinearLayout root holds one RecyclerView, in a
 * plain view binding. inflate builds the tree without attaching it, adds it to parent if asked,
 * and passes the root to bind. bind finds the RecyclerView by id and throws if it is absent.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class BottomSheetCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCountryCodes;

  private BottomSheetCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCountryCodes) {
    this.rootView = rootView;
    this.recyclerViewCountryCodes = recyclerViewCountryCodes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the return value is the layout root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_country_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCountryCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the looked-up id.
    int id;
    missingId: {
      id = R.id.recyclerViewCountryCodes;
      RecyclerView recyclerViewCountryCodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountryCodes == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException.
      return new BottomSheetCountryCodeBinding((LinearLayout) rootView, recyclerViewCountryCodes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. "Missing required view with ID: com.melrebex.revolt:id/recyclerViewCountryCodes".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
