/*
 * Exposes the views of the fragment_forget_password_reset layout as twenty-one public final
 * fields. These include two TextInputLayout and TextInputEditText pairs, error TextViews, six
 * textViewPassword TextViews inside passwordValidationView's type, and a submit button. Static
 * inflate and bind factories fill in DataBindingUtil's default component when none is passed. They
 * then delegate to ViewDataBinding with this layout's id, which returns the concrete binding that
 * calls the protected constructor. This class only holds references and sets no text, state or
 * listeners on the views.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrebex.revolt.R;

public abstract class FragmentForgetPasswordResetBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBorderConfirmPassword;

  @NonNull
  public final View bottomBorderNewPassword;

  @NonNull
  public final LinearLayout confirmPasswordLayout;

  /**
   * The field name is spelled as the generated id makes it; renaming the field alone would not
   * match the constructor or its callers.
   */
  @NonNull
  public final TextInputEditText editTextConfrimPassword;

  @NonNull
  public final TextInputEditText editTextNewPassword;

  @NonNull
  public final AppCompatTextView labelConfirmPassword;

  @NonNull
  public final AppCompatTextView labelNewPassword;

  @NonNull
  public final LinearLayout newPasswordLayout;

  @NonNull
  public final TextView pageheading;

  /**
   * A ConstraintLayout that holds other views of this layout; its children are also bound
   * individually below.
   */
  @NonNull
  public final ConstraintLayout passwordValidationView;

  @NonNull
  public final AppCompatButton submitBtn;

  @NonNull
  public final TextInputLayout textLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout textLayoutNewPassword;

  @NonNull
  public final TextView textViewConfirmPasswordError;

  @NonNull
  public final TextView textViewNewPasswordError;

  /**
   * These six TextViews share one type, so only the constructor's argument order ties each field
   * to its view.
   */
  @NonNull
  public final TextView textViewPasswordHeading;

  @NonNull
  public final TextView textViewPasswordLower;

  @NonNull
  public final TextView textViewPasswordMinChar;

  @NonNull
  public final TextView textViewPasswordNumChar;

  @NonNull
  public final TextView textViewPasswordSplChar;

  @NonNull
  public final TextView textViewPasswordUpper;

  /**
   * Three base arguments come first, then twenty-one views in alphabetical field order. Many
   * parameters are TextView, so two swapped arguments would compile and quietly bind fields to the
   * wrong views.
   */
  protected FragmentForgetPasswordResetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBorderConfirmPassword, View bottomBorderNewPassword,
      LinearLayout confirmPasswordLayout, TextInputEditText editTextConfrimPassword,
      TextInputEditText editTextNewPassword, AppCompatTextView labelConfirmPassword,
      AppCompatTextView labelNewPassword, LinearLayout newPasswordLayout, TextView pageheading,
      ConstraintLayout passwordValidationView, AppCompatButton submitBtn,
      TextInputLayout textLayoutConfirmPassword, TextInputLayout textLayoutNewPassword,
      TextView textViewConfirmPasswordError, TextView textViewNewPasswordError,
      TextView textViewPasswordHeading, TextView textViewPasswordLower,
      TextView textViewPasswordMinChar, TextView textViewPasswordNumChar,
      TextView textViewPasswordSplChar, TextView textViewPasswordUpper) {
    // _localFieldCount sizes the base class's observer table for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored exactly as passed. Nothing here checks for null, despite the @NonNull
    // annotations on the fields.
    this.bottomBorderConfirmPassword = bottomBorderConfirmPassword;
    this.bottomBorderNewPassword = bottomBorderNewPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.editTextConfrimPassword = editTextConfrimPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.labelConfirmPassword = labelConfirmPassword;
    this.labelNewPassword = labelNewPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.pageheading = pageheading;
    this.passwordValidationView = passwordValidationView;
    this.submitBtn = submitBtn;
    this.textLayoutConfirmPassword = textLayoutConfirmPassword;
    this.textLayoutNewPassword = textLayoutNewPassword;
    this.textViewConfirmPasswordError = textViewConfirmPasswordError;
    this.textViewNewPasswordError = textViewNewPasswordError;
    this.textViewPasswordHeading = textViewPasswordHeading;
    this.textViewPasswordLower = textViewPasswordLower;
    this.textViewPasswordMinChar = textViewPasswordMinChar;
    this.textViewPasswordNumChar = textViewPasswordNumChar;
    this.textViewPasswordSplChar = textViewPasswordSplChar;
    this.textViewPasswordUpper = textViewPasswordUpper;
  }

  @NonNull
  public static FragmentForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and defers to the four-argument form. With attachToRoot true and a
    // non-null root, the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads end in inflateInternal with
    // R.layout.fragment_forget_password_reset, so the layout id appears only in these two calls
    // and in bind.
    return ViewDataBinding.<FragmentForgetPasswordResetBinding>inflateInternal(inflater, R.layout.fragment_forget_password_reset, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below with the default component; the result is not attached
    // to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout params are not applied until the caller adds
    // the root to a parent.
    return ViewDataBinding.<FragmentForgetPasswordResetBinding>inflateInternal(inflater, R.layout.fragment_forget_password_reset, null, false, component);
  }

  public static FragmentForgetPasswordResetBinding bind(@NonNull View view) {
    // Attaches to an existing tree instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetPasswordResetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from fragment_forget_password_reset, because bind looks
    // up the binding by that layout id.
    return (FragmentForgetPasswordResetBinding)bind(component, view, R.layout.fragment_forget_password_reset);
  }
}
