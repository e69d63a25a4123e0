/*
 * Exposes the views of the fast_channel_schedules layout through the data binding runtime: a
 * schedule TextView, a NestedScrollView, two RecyclerViews for times and details, and a bottom
 * spacing View. The static factories resolve a component, defaulting to
 * DataBindingUtil.getDefaultComponent(), and hand the layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. Those calls return the concrete binding whose constructor fills these
 * fields.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrebex.revolt.R;

public abstract class FastChannelSchedulesBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSpacing;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final RecyclerView timeRecyclerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches. The
   * views are stored as given, in this parameter order.
   */
  protected FastChannelSchedulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSpacing, RecyclerView detailsRecyclerView, NestedScrollView nestedScrollView,
      TextView schedule, RecyclerView timeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpacing = bottomSpacing;
    this.detailsRecyclerView = detailsRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.schedule = schedule;
    this.timeRecyclerView = timeRecyclerView;
  }

  @NonNull
  public static FastChannelSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. The binding is created
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastChannelSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FastChannelSchedulesBinding>inflateInternal(inflater, R.layout.fast_channel_schedules, root, attachToRoot, component);
  }

  @NonNull
  public static FastChannelSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FastChannelSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<FastChannelSchedulesBinding>inflateInternal(inflater, R.layout.fast_channel_schedules, null, false, component);
  }

  public static FastChannelSchedulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastChannelSchedulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fast_channel_schedules tree.
    return (FastChannelSchedulesBinding)bind(component, view, R.layout.fast_channel_schedules);
  }
}
