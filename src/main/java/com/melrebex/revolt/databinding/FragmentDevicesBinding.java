/*
 * Declares the abstract data binding for the devices layout, exposing its list, back button,
 * sign-out-all button and the binding of an included row layout. All inflate and bind overloads
 * pass R.layout.fragment_devices to the library, defaulting the binding component, and the library
 * returns the concrete subclass.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_devices, exposing the views its screen reads.
 */
public abstract class FragmentDevicesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allDevices;

  @NonNull
  public final ImageView backBtn;

  /**
   * Holds a nested binding for the included row layout rather than a bare view, so the row's own
   * views are reached through it.
   */
  @NonNull
  public final ListRowDevicesBinding listRowDevicesIncluded;

  @NonNull
  public final AppCompatButton signoutAll;

  /**
   * Stores the four references once; they are final and never replaced after construction.
   */
  protected FragmentDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allDevices,
      ImageView backBtn,
      ListRowDevicesBinding listRowDevicesIncluded,
      AppCompatButton signoutAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDevices = allDevices;
    this.backBtn = backBtn;
    this.listRowDevicesIncluded = listRowDevicesIncluded;
    this.signoutAll = signoutAll;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller is free to place the returned root.
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, null, false, component);
  }

  public static FragmentDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view; the cast narrows
    // its general return type.
    return (FragmentDevicesBinding)bind(component, view, R.layout.fragment_devices);
  }
}
