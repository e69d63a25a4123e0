/*
 * Holds the views of the fragment_fast_channel_action layout, including a BlurView and the
 * layout's root FrameLayout, as public final fields. The inflate and bind factories fill in
 * DataBindingUtil's default component where none is given. They then pass the layout id to
 * ViewDataBinding's inflateInternal or bind, which returns the concrete binding. The fields are
 * assigned once, in the protected constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public abstract class FragmentFastChannelActionBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final AppCompatTextView episodeTitle;

  /**
   * Typed as a plain View, so a caller needs a cast to use anything beyond View methods.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final LinearLayout parentLL;

  @NonNull
  public final ImageView remainderIV;

  @NonNull
  public final AppCompatTextView remainderTV;

  /**
   * Unlike the other fields, this is the layout's own root view. The implementation in this
   * package fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final AppCompatTextView seriesTitle;

  @NonNull
  public final LinearLayout setRemainder;

  @NonNull
  public final LinearLayout titles;

  /**
   * Parameters are in alphabetical field order, and subclasses must keep that order. Several
   * parameters share a type, so swapping two of them would still compile but would attach fields
   * to the wrong views.
   */
  protected FragmentFastChannelActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, AppCompatTextView episodeTitle, View firstView,
      LinearLayout parentLL, ImageView remainderIV, AppCompatTextView remainderTV,
      FrameLayout rootview, AppCompatTextView seriesTitle, LinearLayout setRemainder,
      LinearLayout titles) {
    // The base class uses _localFieldCount to size its observer table.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.episodeTitle = episodeTitle;
    this.firstView = firstView;
    this.parentLL = parentLL;
    this.remainderIV = remainderIV;
    this.remainderTV = remainderTV;
    this.rootview = rootview;
    this.seriesTitle = seriesTitle;
    this.setRemainder = setRemainder;
    this.titles = titles;
  }

  @NonNull
  public static FragmentFastChannelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFastChannelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new layout is added to root.
    return ViewDataBinding.<FragmentFastChannelActionBinding>inflateInternal(inflater, R.layout.fragment_fast_channel_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFastChannelActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFastChannelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root unattached.
    return ViewDataBinding.<FragmentFastChannelActionBinding>inflateInternal(inflater, R.layout.fragment_fast_channel_action, null, false, component);
  }

  public static FragmentFastChannelActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFastChannelActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_fast_channel_action.
    return (FragmentFastChannelActionBinding)bind(component, view, R.layout.fragment_fast_channel_action);
  }
}
