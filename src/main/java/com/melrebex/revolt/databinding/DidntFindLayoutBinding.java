/*
 * Exposes the views of the didnt_find_layout resource through the data binding runtime: a root
 * FrameLayout, a BlurView from the eightbitlab blurview library, a LinearLayout, and title and
 * subtitle TextViews. Every static factory resolves a component and hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The runtime supplies the concrete
 * subclass whose constructor fills the fields.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DidntFindLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout parentLL;

  /**
   * Holds the layout's root view. The subclass fills it from slot 0 of the mapped views, so it is
   * the same view the binding is rooted on.
   */
  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final TextView subTitleTxt;

  @NonNull
  public final TextView titleTxt;

  protected DidntFindLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, LinearLayout parentLL, FrameLayout rootview, TextView subTitleTxt,
      TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.parentLL = parentLL;
    this.rootview = rootview;
    this.subTitleTxt = subTitleTxt;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static DidntFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil. attachToRoot decides whether the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DidntFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DidntFindLayoutBinding>inflateInternal(inflater, R.layout.didnt_find_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DidntFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DidntFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<DidntFindLayoutBinding>inflateInternal(inflater, R.layout.didnt_find_layout, null, false, component);
  }

  public static DidntFindLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DidntFindLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated didnt_find_layout tree.
    return (DidntFindLayoutBinding)bind(component, view, R.layout.didnt_find_layout);
  }
}
