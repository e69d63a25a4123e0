/*
 * Gives typed access to the three views of list_row_home_header through the data binding base
 * class: an ImageView, a TabLayout and a ViewPager2. Each factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the list_row_home_header layout id
 * and casts the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are set once in the protected constructor, so
 * a concrete subclass decides which views they refer to.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melrebex.revolt.R;

public abstract class ListRowHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView revoltLogo;

  @NonNull
  public final TabLayout sliderDots;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and sets how many observable fields the
   * subclass may track.
   */
  protected ListRowHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView revoltLogo, TabLayout sliderDots, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.revoltLogo = revoltLogo;
    this.sliderDots = sliderDots;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ListRowHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root, so root must then be non-null; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowHomeHeaderBinding>inflateInternal(inflater, R.layout.list_row_home_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root receives no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListRowHomeHeaderBinding>inflateInternal(inflater, R.layout.list_row_home_header, null, false, component);
  }

  @NonNull
  public static ListRowHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRowHomeHeaderBinding)bind(component, view, R.layout.list_row_home_header);
  }
}
