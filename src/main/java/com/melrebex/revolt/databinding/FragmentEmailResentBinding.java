/*
 * Declares the abstract data binding for the email-resent layout. It has no view fields, so only
 * the root and the ViewDataBinding API are reachable through it. The static overloads pass
 * R.layout.fragment_email_resent to the library's inflateInternal or bind, supplying the default
 * component when none is given.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_email_resent; its screen reads no view by id.
 */
public abstract class FragmentEmailResentBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no fields to set.
   */
  protected FragmentEmailResentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentEmailResentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailResentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailResentBinding>inflateInternal(inflater, R.layout.fragment_email_resent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailResentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailResentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the root.
    return ViewDataBinding.<FragmentEmailResentBinding>inflateInternal(inflater, R.layout.fragment_email_resent, null, false, component);
  }

  public static FragmentEmailResentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailResentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding to this type for a view inflated from this layout.
    return (FragmentEmailResentBinding)bind(component, view, R.layout.fragment_email_resent);
  }
}
