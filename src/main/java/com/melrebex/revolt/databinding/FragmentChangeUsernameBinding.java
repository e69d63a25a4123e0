/*
 * Declares the change-name screen's four views as final fields filled once by the constructor: the
 * back button, the first-name and last-name inputs, and the submit button. The static inflate
 * overloads go through ViewDataBinding.inflateInternal and bind goes through the library's bind,
 * each with fragment_change_username's id. The forms without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_change_username, exposing the views its screen reads.
 */
public abstract class FragmentChangeUsernameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputEditText newFirstNameEt;

  @NonNull
  public final TextInputEditText newLastNameEt;

  @NonNull
  public final AppCompatButton submitBtn;

  /**
   * Subclasses pass views found by id in parameter order. FragmentChangeUsernameBindingImpl
   * supplies them from slots 1 to 4, which here line up with that order.
   */
  protected FragmentChangeUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
      TextInputEditText newFirstNameEt,
      TextInputEditText newLastNameEt,
      AppCompatButton submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.newFirstNameEt = newFirstNameEt;
    this.newLastNameEt = newLastNameEt;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form, so both return the same kind of
    // binding for fragment_change_username.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeUsernameBinding>inflateInternal(inflater, R.layout.fragment_change_username, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned binding's root is not added to any
    // view group.
    return ViewDataBinding.<FragmentChangeUsernameBinding>inflateInternal(inflater, R.layout.fragment_change_username, null, false, component);
  }

  public static FragmentChangeUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding made for fragment_change_username, whose
    // id is passed here.
    return (FragmentChangeUsernameBinding)bind(component, view, R.layout.fragment_change_username);
  }
}
