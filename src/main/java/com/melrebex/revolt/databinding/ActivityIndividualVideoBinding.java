/*
 * Declares the abstract data-binding base for a video screen layout, with public final references
 * to its views. These include a JWPlayerView, a RecyclerView, progress indicators, a
 * CallbackScreen and the nested binding of an included row layout. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * The data binding library then picks and constructs the concrete subclass for that layout, such
 * as ActivityIndividualVideoBindingImpl. Fields are set once in the constructor and are never
 * reassigned.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jwplayer.pub.view.JWPlayerView;
import com.garrovan.streaming.ibg.utils.jwExtentions.CallbackScreen;
import com.melrebex.revolt.R;

public abstract class ActivityIndividualVideoBinding extends ViewDataBinding {
  @NonNull
  public final JWPlayerView JWPlayView;

  @NonNull
  public final RecyclerView alsoWatchRecyclerView;

  @NonNull
  public final AppCompatTextView alsoWatchTv;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final CallbackScreen callbackScreen;

  @NonNull
  public final AppCompatImageView dropDownIv;

  @NonNull
  public final ConstraintLayout individualVideoScreen;

  @NonNull
  public final ConstraintLayout individualVideoScreenMain;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final CircularProgressIndicator progressBarThumbnail;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Holds the binding of the included layout rather than a plain View, so the included row's own
   * views and rebinds are reached through it.
   */
  @NonNull
  public final ListRowIndividualVideoBinding videoDescriptionContainer;

  @NonNull
  public final NestedScrollView videoNestedScrollView;

  @NonNull
  public final RelativeLayout videoPlayView;

  @NonNull
  public final View viewBg;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local-field slots the subclass uses;
   * the view arguments arrive already resolved by the subclass, in this parameter order.
   */
  protected ActivityIndividualVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JWPlayerView JWPlayView, RecyclerView alsoWatchRecyclerView, AppCompatTextView alsoWatchTv,
      ImageView authIcon, CallbackScreen callbackScreen, AppCompatImageView dropDownIv,
      ConstraintLayout individualVideoScreen, ConstraintLayout individualVideoScreenMain,
      CircularProgressIndicator progressBar, CircularProgressIndicator progressBarThumbnail,
      ImageView thumbnailImage, ListRowIndividualVideoBinding videoDescriptionContainer,
      NestedScrollView videoNestedScrollView, RelativeLayout videoPlayView, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.JWPlayView = JWPlayView;
    this.alsoWatchRecyclerView = alsoWatchRecyclerView;
    this.alsoWatchTv = alsoWatchTv;
    this.authIcon = authIcon;
    this.callbackScreen = callbackScreen;
    this.dropDownIv = dropDownIv;
    this.individualVideoScreen = individualVideoScreen;
    this.individualVideoScreenMain = individualVideoScreenMain;
    this.progressBar = progressBar;
    this.progressBarThumbnail = progressBarThumbnail;
    this.thumbnailImage = thumbnailImage;
    this.videoDescriptionContainer = videoDescriptionContainer;
    this.videoNestedScrollView = videoNestedScrollView;
    this.videoPlayView = videoPlayView;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ActivityIndividualVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndividualVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding created for this layout id, typed by the explicit generic argument.
    return ViewDataBinding.<ActivityIndividualVideoBinding>inflateInternal(inflater, R.layout.activity_individual_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIndividualVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for callers that set the returned root as
    // content themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndividualVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no layout parameters come from a parent, and the root is not
    // added anywhere.
    return ViewDataBinding.<ActivityIndividualVideoBinding>inflateInternal(inflater, R.layout.activity_individual_video, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout, again with the default
   * component.
   */
  public static ActivityIndividualVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIndividualVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, so the cast only holds when
    // the view really came from this layout.
    return (ActivityIndividualVideoBinding)bind(component, view, R.layout.activity_individual_video);
  }
}
