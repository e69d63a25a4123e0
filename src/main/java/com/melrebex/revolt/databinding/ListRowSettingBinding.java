/*
 * Declares the title view and the bindable item variable of the list_row_setting row, along with
 * the static ways to obtain a binding for it. Setting a value through setItem, which the subclass
 * implements, is what makes the title follow the item. The inflate overloads end in
 * inflateInternal with this layout's id, and the bind overloads look up a binding through that id
 * and cast it. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrovan.streaming.ibg.models.Setting;

import com.melrebex.revolt.R;

/**
 * Data binding for list_row_setting: one settings row whose title comes from the item variable.
 */
public abstract class ListRowSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  /**
   * Holds the last value given to setItem; it is null until the first call.
   */
  @Bindable
  protected Setting mItem;

  /**
   * The subclass passes slot 1 as the title and 0 as the field count.
   */
  protected ListRowSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable Setting item);

  /**
   * Returns the stored item without touching the views.
   */
  @Nullable
  public Setting getItem() {
    return mItem;
  }

  @NonNull
  public static ListRowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent-aware inflation goes through here with the list_row_setting layout id.
    return ViewDataBinding.<ListRowSettingBinding>inflateInternal(inflater, R.layout.list_row_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false are fixed, so the row comes back detached.
    return ViewDataBinding.<ListRowSettingBinding>inflateInternal(inflater, R.layout.list_row_setting, null, false, component);
  }

  /**
   * Binds an already inflated list_row_setting view, using the default component.
   */
  public static ListRowSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from list_row_setting.
    return (ListRowSettingBinding)bind(component, view, R.layout.list_row_setting);
  }
}
