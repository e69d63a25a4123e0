/*
 * Declares the data-binding class for the fragment_dob_bottom_sheet layout. It exposes the
 * layout's blur view, text views and linear layouts as public final fields, each set once in the
 * constructor. The class is abstract, so instances come only from the static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's ID, and both bind
 * overloads end in the base bind. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() first.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public abstract class FragmentDobBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout btmSheetDownloadView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final LinearLayout name2;

  @NonNull
  public final LinearLayout name3;

  @NonNull
  public final LinearLayout name4;

  @NonNull
  public final LinearLayout parentLL;

  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Generated subclasses call this with views already found in the inflated tree; the first three
   * arguments go straight to ViewDataBinding.
   */
  protected FragmentDobBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, LinearLayout btmSheetDownloadView, AppCompatTextView descriptionTextView,
      LinearLayout name, LinearLayout name2, LinearLayout name3, LinearLayout name4,
      LinearLayout parentLL, FrameLayout rootview, AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.btmSheetDownloadView = btmSheetDownloadView;
    this.descriptionTextView = descriptionTextView;
    this.name = name;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
    this.parentLL = parentLL;
    this.rootview = rootview;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentDobBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards attachToRoot unchanged, so true attaches the inflated tree to root, which must then
    // be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDobBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDobBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dob_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDobBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDobBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned binding's root
    // itself.
    return ViewDataBinding.<FragmentDobBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dob_bottom_sheet, null, false, component);
  }

  public static FragmentDobBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDobBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind which concrete binding to create for the view; the cast
    // holds only if the view was inflated from this layout.
    return (FragmentDobBottomSheetBinding)bind(component, view, R.layout.fragment_dob_bottom_sheet);
  }
}
