/*
 * Declares final, typed view fields for the list_row_episodes layout on top of the data binding
 * base class and leaves the binding work to a subclass. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the list_row_episodes layout id,
 * then casts the result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the deprecated overloads that take an explicit
 * component do the actual work.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melrebex.revolt.R;

public abstract class ListRowEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView lengthTV;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView ratingTV;

  @NonNull
  public final LinearLayout seriesDateTime;

  @NonNull
  public final TextView titleTv;

  /**
   * Protected so that only subclasses construct it; _localFieldCount is the number of observable
   * fields the subclass tracks and goes unchanged to ViewDataBinding.
   */
  protected ListRowEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authIcon, TextView dateTV, TextView descriptionTextView, View divider,
      ShapeableImageView imageView, TextView lengthTV, ImageView moreIv,
      ConstraintLayout parentContainer, CircularProgressIndicator progressBar, TextView ratingTV,
      LinearLayout seriesDateTime, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authIcon = authIcon;
    this.dateTV = dateTV;
    this.descriptionTextView = descriptionTextView;
    this.divider = divider;
    this.imageView = imageView;
    this.lengthTV = lengthTV;
    this.moreIv = moreIv;
    this.parentContainer = parentContainer;
    this.progressBar = progressBar;
    this.ratingTV = ratingTV;
    this.seriesDateTime = seriesDateTime;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ListRowEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root, which must then be non-null; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowEpisodesBinding>inflateInternal(inflater, R.layout.list_row_episodes, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root receives no parent layout params and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListRowEpisodesBinding>inflateInternal(inflater, R.layout.list_row_episodes, null, false, component);
  }

  @NonNull
  public static ListRowEpisodesBinding bind(@NonNull View view) {
    // Expects a view already inflated from list_row_episodes, because the two-argument form binds
    // against that layout id and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowEpisodesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRowEpisodesBinding)bind(component, view, R.layout.list_row_episodes);
  }
}
