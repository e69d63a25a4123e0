/*
 * Declares typed view fields for list_row_home_inner_mvp over the data binding base class. The
 * layout holds a background image, a bottom bar, a play icon, a progress indicator and a text
 * view. All factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * list_row_home_inner_mvp layout id and cast the result to this type. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take the
 * component explicitly.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ListRowHomeInnerMvpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final ConstraintLayout containerItem;

  @NonNull
  public final ShapeableImageView homeInnerListBgImg;

  @NonNull
  public final LinearLayout homeInnerListBottom;

  /**
   * This is a FrameLayout, unlike the ImageView with the same name in ListRowHomeInnerBinding, so
   * code written for that binding cannot use it as an image.
   */
  @NonNull
  public final FrameLayout homeInnerListBottomThreeDotIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView watchText;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and sets how many observable fields a
   * subclass may track.
   */
  protected ListRowHomeInnerMvpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authIcon, ConstraintLayout containerItem, ShapeableImageView homeInnerListBgImg,
      LinearLayout homeInnerListBottom, FrameLayout homeInnerListBottomThreeDotIcon,
      ImageView playIcon, CircularProgressIndicator progressBar, TextView watchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authIcon = authIcon;
    this.containerItem = containerItem;
    this.homeInnerListBgImg = homeInnerListBgImg;
    this.homeInnerListBottom = homeInnerListBottom;
    this.homeInnerListBottomThreeDotIcon = homeInnerListBottomThreeDotIcon;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.watchText = watchText;
  }

  @NonNull
  public static ListRowHomeInnerMvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root, which must then be non-null; false only borrows
    // root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowHomeInnerMvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowHomeInnerMvpBinding>inflateInternal(inflater, R.layout.list_row_home_inner_mvp, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowHomeInnerMvpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root is neither attached nor given parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowHomeInnerMvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListRowHomeInnerMvpBinding>inflateInternal(inflater, R.layout.list_row_home_inner_mvp, null, false, component);
  }

  @NonNull
  public static ListRowHomeInnerMvpBinding bind(@NonNull View view) {
    // Expects a view inflated from list_row_home_inner_mvp, since binding uses that layout id and
    // the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowHomeInnerMvpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRowHomeInnerMvpBinding)bind(component, view, R.layout.list_row_home_inner_mvp);
  }
}
