/*
 * Gives a fragment typed, final references to the views of the fragment_series_film layout, plus
 * static factories that build a binding either by inflating that layout or by wrapping a view
 * already inflated from it. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those pass the layout resource to
 * ViewDataBinding.inflateInternal or to the base bind method, which choose the concrete binding
 * class for the layout. Every field is assigned once in the protected constructor, so a subclass
 * must supply every view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so callers get instances only through inflate or bind, and the subclass for this
 * layout fills the fields through the constructor below.
 */
public abstract class FragmentSeriesFilmBinding extends ViewDataBinding {
  /**
   * Each field is public and final, so callers read the views directly without findViewById, and a
   * reference stays the same for the life of the binding.
   */
  @NonNull
  public final ImageView appTopbarmain;

  @NonNull
  public final ImageView bulkListIV;

  @NonNull
  public final TextView bulkListTV;

  @NonNull
  public final View carouselBottomGradient;

  @NonNull
  public final ImageView carouselImgContainer;

  @NonNull
  public final View episodeIndicator;

  @NonNull
  public final ConstraintLayout episodeSectionLayout;

  @NonNull
  public final AppCompatTextView episodeText;

  @NonNull
  public final LinearLayout episodesBtn;

  @NonNull
  public final View extraIndicator;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final LinearLayout extrasBtn;

  @NonNull
  public final TextView filmSeriesTitleTextView;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final LinearLayout metaDataLayout;

  @NonNull
  public final LinearLayout mylistBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView pubDateTV;

  @NonNull
  public final TextView ratingTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView seasonDropDownIv;

  @NonNull
  public final LinearLayout seasonLayout;

  @NonNull
  public final TextView seasonTextView;

  @NonNull
  public final TextView seasonTv;

  @NonNull
  public final ConstraintLayout seriesLayout;

  @NonNull
  public final LinearLayout trailerBtn;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ConstraintLayout viewMain;

  @NonNull
  public final TextView watchNoTv;

  @NonNull
  public final LinearLayout watchnowBtnLayout;

  @NonNull
  public final ImageView xIcon;

  /**
   * Parameters follow the alphabetical order of the field names and are matched by position. Many
   * share a type such as ImageView or LinearLayout, so when a view is added or moved, this list
   * and every caller must keep the same order, or a swapped argument may still compile.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentSeriesFilmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appTopbarmain, ImageView bulkListIV, TextView bulkListTV,
      View carouselBottomGradient, ImageView carouselImgContainer, View episodeIndicator,
      ConstraintLayout episodeSectionLayout, AppCompatTextView episodeText, LinearLayout episodesBtn,
      View extraIndicator, AppCompatTextView extraText, LinearLayout extrasBtn,
      TextView filmSeriesTitleTextView, ImageView mainImageView, LinearLayout metaDataLayout,
      LinearLayout mylistBtn, NestedScrollView nestedScrollView, ImageView playIv,
      TextView pubDateTV, TextView ratingTV, RecyclerView recyclerView, ImageView seasonDropDownIv,
      LinearLayout seasonLayout, TextView seasonTextView, TextView seasonTv,
      ConstraintLayout seriesLayout, LinearLayout trailerBtn, View viewBg, ConstraintLayout viewMain,
      TextView watchNoTv, LinearLayout watchnowBtnLayout, ImageView xIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTopbarmain = appTopbarmain;
    this.bulkListIV = bulkListIV;
    this.bulkListTV = bulkListTV;
    this.carouselBottomGradient = carouselBottomGradient;
    this.carouselImgContainer = carouselImgContainer;
    this.episodeIndicator = episodeIndicator;
    this.episodeSectionLayout = episodeSectionLayout;
    this.episodeText = episodeText;
    this.episodesBtn = episodesBtn;
    this.extraIndicator = extraIndicator;
    this.extraText = extraText;
    this.extrasBtn = extrasBtn;
    this.filmSeriesTitleTextView = filmSeriesTitleTextView;
    this.mainImageView = mainImageView;
    this.metaDataLayout = metaDataLayout;
    this.mylistBtn = mylistBtn;
    this.nestedScrollView = nestedScrollView;
    this.playIv = playIv;
    this.pubDateTV = pubDateTV;
    this.ratingTV = ratingTV;
    this.recyclerView = recyclerView;
    this.seasonDropDownIv = seasonDropDownIv;
    this.seasonLayout = seasonLayout;
    this.seasonTextView = seasonTextView;
    this.seasonTv = seasonTv;
    this.seriesLayout = seriesLayout;
    this.trailerBtn = trailerBtn;
    this.viewBg = viewBg;
    this.viewMain = viewMain;
    this.watchNoTv = watchNoTv;
    this.watchnowBtnLayout = watchnowBtnLayout;
    this.xIcon = xIcon;
  }

  /**
   * Uses the process-wide default component, which stays null unless one was set through
   * DataBindingUtil.
   */
  public static FragmentSeriesFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflater still uses a non-null root to build layout parameters
    // for the new view, but does not add the view to it.
    return ViewDataBinding.<FragmentSeriesFilmBinding>inflateInternal(inflater, com.melrebex.revolt.R.layout.fragment_series_film, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSeriesFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSeriesFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSeriesFilmBinding>inflateInternal(inflater, com.melrebex.revolt.R.layout.fragment_series_film, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_series_film, using the default component.
   */
  public static FragmentSeriesFilmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeriesFilmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the cast narrows
    // the base-typed result to this class.
    return (FragmentSeriesFilmBinding)bind(component, view, com.melrebex.revolt.R.layout.fragment_series_film);
  }
}
