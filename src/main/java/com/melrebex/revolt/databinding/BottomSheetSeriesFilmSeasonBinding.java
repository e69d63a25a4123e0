/*
 * Exposes the nine views of the bottom_sheet_series_film_season layout as public final fields on a
 * ViewDataBinding subclass. The protected constructor stores views that a subclass has already
 * located. The static overloads route only to ViewDataBinding.inflateInternal or the base bind
 * with this layout id, and they add DataBindingUtil.getDefaultComponent() when no component is
 * passed. Being abstract, the class is used through a concrete subclass such as
 * BottomSheetSeriesFilmSeasonBindingImpl.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

@SuppressWarnings("unchecked")
public abstract class BottomSheetSeriesFilmSeasonBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurViewButton;

  @NonNull
  public final BlurView blurViewSeasons;

  @NonNull
  public final CardView buttonCard;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final RecyclerView dropdownListView;

  @NonNull
  public final CardView listParent;

  /**
   * The layout's root FrameLayout itself; the Impl subclass passes bindings[0] for it.
   */
  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * The parameter order is fixed; the Impl subclass fills each parameter from a set slot of its
   * bindings array.
   */
  protected BottomSheetSeriesFilmSeasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurViewButton, BlurView blurViewSeasons, CardView buttonCard,
      AppCompatButton cancelButton, RecyclerView dropdownListView, CardView listParent,
      FrameLayout rootview, Space spacer, AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurViewButton = blurViewButton;
    this.blurViewSeasons = blurViewSeasons;
    this.buttonCard = buttonCard;
    this.cancelButton = cancelButton;
    this.dropdownListView = dropdownListView;
    this.listParent = listParent;
    this.rootview = rootview;
    this.spacer = spacer;
    this.titleTv = titleTv;
  }

  @Deprecated
  public static BottomSheetSeriesFilmSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated layout; when attachToRoot is true, the view is also
    // added to root.
    return ViewDataBinding.<BottomSheetSeriesFilmSeasonBinding>inflateInternal(inflater, R.layout.bottom_sheet_series_film_season, root, attachToRoot, component);
  }

  @Deprecated
  public static BottomSheetSeriesFilmSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached.
    return ViewDataBinding.<BottomSheetSeriesFilmSeasonBinding>inflateInternal(inflater, R.layout.bottom_sheet_series_film_season, null, false, component);
  }

  public static BottomSheetSeriesFilmSeasonBinding bind(@NonNull View view) {
    // Passes whatever default component DataBindingUtil holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSeriesFilmSeasonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, which is looked up using this layout's id.
    return (BottomSheetSeriesFilmSeasonBinding)bind(component, view, R.layout.bottom_sheet_series_film_season);
  }

  @NonNull
  public static BottomSheetSeriesFilmSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetSeriesFilmSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and funnels into the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
