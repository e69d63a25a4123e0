/*
 * Declares the account screen's six views as final fields, filled once by the constructor, which
 * subclasses call with views already found. The static inflate and bind methods all route to
 * ViewDataBinding. inflate goes through inflateInternal with this layout's id, and bind goes
 * through the library's bind with the same id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_account, exposing the views its screen reads.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatButton deleteMyAccountButton;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final EditText fnameET;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final EditText phoneET;

  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
      AppCompatButton deleteMyAccountButton,
      EditText emailET,
      EditText fnameET,
      EditText passwordET,
      EditText phoneET) {
    // _localFieldCount tells the base class how many observable fields to track;
    // FragmentAccountBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deleteMyAccountButton = deleteMyAccountButton;
    this.emailET = emailET;
    this.fnameET = fnameET;
    this.passwordET = passwordET;
    this.phoneET = phoneET;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the four-argument form with the default component. With attachToRoot false the
    // returned binding's root is not yet added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attach is false, so the root view is built without layout params from
    // any container.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
