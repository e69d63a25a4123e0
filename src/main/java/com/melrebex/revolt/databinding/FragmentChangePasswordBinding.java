/*
 * Declares the change-password screen's sixteen views as final fields, set once by the constructor
 * from views a subclass has already found. Most fields come in three matching groups for the old,
 * new and confirm passwords. Each group has a TextInputLayout, its TextInputEditText, a plain View
 * and an error TextView. The rest are the back button, the contact text, the validation container
 * and the submit button. Every static inflate and bind overload passes this layout's id to
 * ViewDataBinding, and those without a component argument supply
 * DataBindingUtil.getDefaultComponent.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_change_password, exposing the views its screen reads.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputEditText confirmPasswordEt;

  @NonNull
  public final TextInputLayout confirmPasswordLL;

  @NonNull
  public final View confirmPasswordView;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final TextInputEditText newPasswordEt;

  @NonNull
  public final TextInputLayout newPasswordLL;

  @NonNull
  public final View newPasswordView;

  @NonNull
  public final TextInputEditText oldPasswordEt;

  @NonNull
  public final TextInputLayout oldPasswordLL;

  @NonNull
  public final View oldPasswordView;

  @NonNull
  public final ConstraintLayout passwordValidationView;

  @NonNull
  public final AppCompatButton submitBtn;

  @NonNull
  public final TextView textViewConfirmNewPasswordError;

  @NonNull
  public final TextView textViewCurrentPasswordError;

  @NonNull
  public final TextView textViewNewPasswordError;

  /**
   * The parameters are in alphabetical field order, which is not the slot order. A subclass must
   * pass each view under its own name, as FragmentChangePasswordBindingImpl does with slot 12 for
   * confirmPasswordEt and slot 3 for oldPasswordEt.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
      TextInputEditText confirmPasswordEt,
      TextInputLayout confirmPasswordLL,
      View confirmPasswordView,
      TextView contactUsTv,
      TextInputEditText newPasswordEt,
      TextInputLayout newPasswordLL,
      View newPasswordView,
      TextInputEditText oldPasswordEt,
      TextInputLayout oldPasswordLL,
      View oldPasswordView,
      ConstraintLayout passwordValidationView,
      AppCompatButton submitBtn,
      TextView textViewConfirmNewPasswordError,
      TextView textViewCurrentPasswordError,
      TextView textViewNewPasswordError) {
    // The base constructor gets the component and root before any field here is assigned, so the
    // view fields are still null while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordLL = confirmPasswordLL;
    this.confirmPasswordView = confirmPasswordView;
    this.contactUsTv = contactUsTv;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordLL = newPasswordLL;
    this.newPasswordView = newPasswordView;
    this.oldPasswordEt = oldPasswordEt;
    this.oldPasswordLL = oldPasswordLL;
    this.oldPasswordView = oldPasswordView;
    this.passwordValidationView = passwordValidationView;
    this.submitBtn = submitBtn;
    this.textViewConfirmNewPasswordError = textViewConfirmNewPasswordError;
    this.textViewCurrentPasswordError = textViewCurrentPasswordError;
    this.textViewNewPasswordError = textViewNewPasswordError;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which calls inflateInternal
    // with fragment_change_password.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned binding's root
    // itself.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is given this layout's id and returns a ViewDataBinding, which is cast
    // here to this type.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
