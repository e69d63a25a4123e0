/*
 * Wraps one row of the country_code_item layout, a LinearLayout with three TextViews, in a plain
 * view binding. inflate builds the row without attaching it, adds it to parent only on request,
 * and passes the root to bind. bind looks up each TextView by id in a fixed order and throws for
 * the first one that is missing.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCountryCode;

  @NonNull
  public final TextView textViewCountryName;

  @NonNull
  public final TextView textViewFlag;

  private CountryCodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCountryCode, @NonNull TextView textViewCountryName,
      @NonNull TextView textViewFlag) {
    this.rootView = rootView;
    this.textViewCountryCode = textViewCountryCode;
    this.textViewCountryName = textViewCountryName;
    this.textViewFlag = textViewFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the row root is returned, and parent only lends its layout params.
    View root = inflater.inflate(R.layout.country_code_item, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Lookups run in the order code, name, flag, so if both the name and the flag are missing,
      // only textViewCountryName is reported.
      id = R.id.textViewCountryCode;
      TextView textViewCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryCode == null) {
        break missingId;
      }

      id = R.id.textViewCountryName;
      TextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
        break missingId;
      }

      id = R.id.textViewFlag;
      TextView textViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlag == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException.
      return new CountryCodeItemBinding((LinearLayout) rootView, textViewCountryCode,
          textViewCountryName, textViewFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. "Missing required view with ID: com.melrebex.revolt:id/textViewFlag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
