/*
 * Exposes the fourteen views of the bottom_sheet_context_actions layout as public final fields on
 * a ViewDataBinding subclass. The protected constructor receives each view already located and
 * stores it. The static inflate and bind overloads only route to ViewDataBinding.inflateInternal
 * or the base bind with this layout id, adding DataBindingUtil.getDefaultComponent() where no
 * component is given. The class is abstract, and BottomSheetContextActionsBindingImpl is a
 * subclass that supplies the views in the constructor's argument order.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

@SuppressWarnings("unchecked")
public abstract class BottomSheetContextActionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addDownloads;

  @NonNull
  public final LinearLayout addMyList;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final AppCompatImageView downloadIv;

  @NonNull
  public final AppCompatTextView downloadTV;

  @NonNull
  public final AppCompatTextView episodeTitle;

  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView myListIV;

  @NonNull
  public final AppCompatTextView myListTV;

  @NonNull
  public final LinearLayout parentLL;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * The layout's root FrameLayout itself rather than a child; the Impl subclass passes bindings[0]
   * for it.
   */
  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final AppCompatTextView seriesTitle;

  @NonNull
  public final LinearLayout titles;

  /**
   * Arguments must arrive in exactly this order; the Impl subclass maps each one from a fixed slot
   * of its bindings array and passes 0 for _localFieldCount.
   */
  protected BottomSheetContextActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addDownloads, LinearLayout addMyList, BlurView blurView,
      AppCompatImageView downloadIv, AppCompatTextView downloadTV, AppCompatTextView episodeTitle,
      View firstView, ImageView myListIV, AppCompatTextView myListTV, LinearLayout parentLL,
      CircularProgressIndicator progressBar, FrameLayout rootview, AppCompatTextView seriesTitle,
      LinearLayout titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDownloads = addDownloads;
    this.addMyList = addMyList;
    this.blurView = blurView;
    this.downloadIv = downloadIv;
    this.downloadTV = downloadTV;
    this.episodeTitle = episodeTitle;
    this.firstView = firstView;
    this.myListIV = myListIV;
    this.myListTV = myListTV;
    this.parentLL = parentLL;
    this.progressBar = progressBar;
    this.rootview = rootview;
    this.seriesTitle = seriesTitle;
    this.titles = titles;
  }

  @Deprecated
  public static BottomSheetContextActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated layout; when attachToRoot is true, the new view is also
    // added to root.
    return ViewDataBinding.<BottomSheetContextActionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_context_actions, root, attachToRoot, component);
  }

  @Deprecated
  public static BottomSheetContextActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<BottomSheetContextActionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_context_actions, null, false, component);
  }

  public static BottomSheetContextActionsBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetContextActionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, which is looked up using this layout's id.
    return (BottomSheetContextActionsBinding)bind(component, view, R.layout.bottom_sheet_context_actions);
  }

  @NonNull
  public static BottomSheetContextActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetContextActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and funnels into the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
