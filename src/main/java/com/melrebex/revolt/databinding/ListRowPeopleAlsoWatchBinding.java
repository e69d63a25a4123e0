/*
 * Declares the six typed view references of the list_row_people_also_watch row, along with the
 * static ways to obtain a binding for it. Each inflate overload ends in inflateInternal with this
 * layout's id. Each bind overload looks up the binding for an existing view through the same id
 * and casts the result to this type. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass constructor supplies the fields.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

/**
 * Data binding for list_row_people_also_watch, exposing the views its screen reads.
 */
public abstract class ListRowPeopleAlsoWatchBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 2, which holds auth_icon.
   */
  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView moreIv;

  /**
   * Holds the row's root; the subclass passes slot 0 here.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Each view field is assigned once, from the arguments. The subclass passes 0 for
   * _localFieldCount, since it observes no fields.
   */
  protected ListRowPeopleAlsoWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authIcon,
      TextView descriptionTextView,
      ImageView imageView,
      ImageView moreIv,
      ConstraintLayout parentContainer,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authIcon = authIcon;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.moreIv = moreIv;
    this.parentContainer = parentContainer;
    this.titleTv = titleTv;
  }

  /**
   * Same as the four-argument overload, with the default binding component.
   */
  @NonNull
  public static ListRowPeopleAlsoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent-aware inflation goes through here. The caller's parent and attach flag go to
   * inflateInternal together with the list_row_people_also_watch layout id.
   */
  @NonNull
  @Deprecated
  public static ListRowPeopleAlsoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowPeopleAlsoWatchBinding>inflateInternal(inflater, R.layout.list_row_people_also_watch, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and the default component.
   */
  @NonNull
  public static ListRowPeopleAlsoWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowPeopleAlsoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false are fixed here, so the caller has to add the row to a parent
    // itself.
    return ViewDataBinding.<ListRowPeopleAlsoWatchBinding>inflateInternal(inflater, R.layout.list_row_people_also_watch, null, false, component);
  }

  /**
   * Binds an already inflated list_row_people_also_watch view, using the default component.
   */
  public static ListRowPeopleAlsoWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowPeopleAlsoWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_row_people_also_watch.
    return (ListRowPeopleAlsoWatchBinding)bind(component, view, R.layout.list_row_people_also_watch);
  }
}
