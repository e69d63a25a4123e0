/*
 * Gives typed access to the views of the custom_dailog_layout resource through the data binding
 * runtime: a title, a divider, a single-button row and a two-button row with negative and positive
 * buttons. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The runtime then builds the concrete subclass that
 * fills the public fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

public abstract class CustomDailogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llSingleButton;

  @NonNull
  public final LinearLayout llTwoButtons;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView singleButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the located views. The fields are final, so a binding stays tied to the one view tree
   * it was created for.
   */
  protected CustomDailogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout llSingleButton, LinearLayout llTwoButtons, TextView negativeBtn,
      TextView positiveBtn, TextView singleButton, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.llSingleButton = llSingleButton;
    this.llTwoButtons = llTwoButtons;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.singleButton = singleButton;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomDailogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated tree is added to root depends on attachToRoot. Either way the binding
    // is created for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomDailogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomDailogLayoutBinding>inflateInternal(inflater, R.layout.custom_dailog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDailogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomDailogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller adds it somewhere itself.
    return ViewDataBinding.<CustomDailogLayoutBinding>inflateInternal(inflater, R.layout.custom_dailog_layout, null, false, component);
  }

  public static CustomDailogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDailogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated custom_dailog_layout tree, since
    // the runtime picks the binding class from the layout id.
    return (CustomDailogLayoutBinding)bind(component, view, R.layout.custom_dailog_layout);
  }
}
