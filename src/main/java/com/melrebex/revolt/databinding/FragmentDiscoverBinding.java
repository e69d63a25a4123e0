/*
 * Declares the abstract data binding for the discover layout, whose screen reads a search box, a
 * cancel label, two lists, a secondary title and two error texts. Each public field is final and
 * set once by the protected constructor. The static overloads go to the library's inflateInternal
 * or bind with R.layout.fragment_discover, using the default binding component unless a caller
 * passes one.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_discover, exposing the views its screen reads.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView errorSubTitleTxt;

  @NonNull
  public final TextView errorTitleTxt;

  /**
   * recyclerView and recyclerViewAllTvShow are separate lists; the concrete subclass takes them
   * from slots 5 and 4 respectively.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewAllTvShow;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView secondaryTitle;

  /**
   * Parameters are in alphabetical field order, not layout order, so the subclass reorders its
   * slot array to match.
   */
  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv,
      TextView errorSubTitleTxt,
      TextView errorTitleTxt,
      RecyclerView recyclerView,
      RecyclerView recyclerViewAllTvShow,
      SearchView searchView,
      TextView secondaryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.errorSubTitleTxt = errorSubTitleTxt;
    this.errorTitleTxt = errorTitleTxt;
    this.recyclerView = recyclerView;
    this.recyclerViewAllTvShow = recyclerViewAllTvShow;
    this.searchView = searchView;
    this.secondaryTitle = secondaryTitle;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, null, false, component);
  }

  public static FragmentDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for this layout's binding on an existing view and narrows the result.
    return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover);
  }
}
