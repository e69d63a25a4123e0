/*
 * Holds references to the five child views of the list_row_devices row: two images, two texts and
 * a plain view. Both inflate overloads end in bind. bind searches the root for each id in a fixed
 * order and builds the holder only when every one is found. On the first miss it throws an
 * exception that names that id. The root has to be a ConstraintLayout, because bind casts it to
 * one.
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
 * Holds the views of list_row_devices; bind fills every field or throws.
 */
public final class ListRowDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceCrossLogout;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView lastUseTimeTv;

  /**
   * Typed as a plain View, so whatever view carries this id is accepted without a narrower cast.
   */
  @NonNull
  public final View view;

  private ListRowDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceCrossLogout,
      @NonNull ImageView deviceIcon,
      @NonNull TextView deviceNameTv,
      @NonNull TextView lastUseTimeTv,
      @NonNull View view) {
    this.rootView = rootView;
    this.deviceCrossLogout = deviceCrossLogout;
    this.deviceIcon = deviceIcon;
    this.deviceNameTv = deviceNameTv;
    this.lastUseTimeTv = lastUseTimeTv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no parent layout params and stays detached.
   */
  @NonNull
  public static ListRowDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, and the view is added by hand when asked.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ListRowDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in field order. For example, if deviceIcon is missing, deviceCrossLogout has already
   * been found but is dropped, and id holds R.id.deviceIcon when the code reaches the throw.
   */
  @NonNull
  public static ListRowDevicesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.deviceCrossLogout;
      ImageView deviceCrossLogout = ViewBindings.findChildViewById(rootView, id);
      if (deviceCrossLogout == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.lastUseTimeTv;
      TextView lastUseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lastUseTimeTv == null) {
        break missingId;
      }

      // The last lookup takes any View subtype, so it fails only when the id is absent.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's top view is not a ConstraintLayout.
      return new ListRowDevicesBinding((ConstraintLayout) rootView, deviceCrossLogout, deviceIcon, deviceNameTv, lastUseTimeTv, view);
    }
    // The message carries the resource name in package:type/entry form, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
