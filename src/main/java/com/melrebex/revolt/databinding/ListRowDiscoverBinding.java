/*
 * Declares the six typed view references of the list_row_discover row, along with the static ways
 * to obtain a binding for it. Every inflate overload ends in inflateInternal with this layout's
 * id. The bind overloads look up an existing binding through the layout id and cast the result to
 * this type. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass constructor supplies the view fields.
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
 * Data binding for list_row_discover, exposing the views its screen reads.
 */
public abstract class ListRowDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authIconDiscover;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the row's root; the subclass passes slot 0 here.
   */
  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Each view field is assigned exactly once, from the arguments. _localFieldCount is the number
   * of observed fields the subclass tracks, and the subclass passes 0.
   */
  protected ListRowDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authIconDiscover,
      TextView descriptionTextView,
      ImageView imageView,
      ConstraintLayout mainParent,
      ImageView moreIv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authIconDiscover = authIconDiscover;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.mainParent = mainParent;
    this.moreIv = moreIv;
    this.titleTv = titleTv;
  }

  /**
   * Same as the four-argument overload, with the default binding component filled in.
   */
  @NonNull
  public static ListRowDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent goes through here. inflateInternal receives the
   * list_row_discover layout id together with the caller's parent and attach flag.
   */
  @NonNull
  @Deprecated
  public static ListRowDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowDiscoverBinding>inflateInternal(inflater, R.layout.list_row_discover, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, using the default component.
   */
  @NonNull
  public static ListRowDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null parent and attach false, so the row comes back detached.
    return ViewDataBinding.<ListRowDiscoverBinding>inflateInternal(inflater, R.layout.list_row_discover, null, false, component);
  }

  /**
   * Gets a binding for a view that is already inflated from list_row_discover, using the default
   * component.
   */
  public static ListRowDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from list_row_discover.
    return (ListRowDiscoverBinding)bind(component, view, R.layout.list_row_discover);
  }
}
