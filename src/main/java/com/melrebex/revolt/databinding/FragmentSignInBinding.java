/*
 * Holds typed, final references to the views of the fragment_sign_in layout, with static factories
 * that inflate the layout or wrap a view already inflated from it. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those pass the layout resource to ViewDataBinding.inflateInternal or to the base bind method, so
 * the library can pick the binding for that layout. All fields are set once in the protected
 * constructor and never reassigned.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so instances come only from the factories below, which return whatever binding the
 * library builds for fragment_sign_in.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  /**
   * Public final fields let the fragment read each view directly; none is reassigned after
   * construction.
   */
  @NonNull
  public final View bottomBorderCountryCode;

  @NonNull
  public final View bottomBorderEmail;

  @NonNull
  public final View bottomBorderPassword;

  @NonNull
  public final View bottomBorderPhoneNumber;

  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final TextView dontHaveAccountTv;

  @NonNull
  public final ImageView dropDownIcon;

  /**
   * The three TextInputEditText fields share one type, so mixing them up in the constructor call
   * would still compile.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPhoneNumber;

  @NonNull
  public final MaterialButton emailAddressBtn;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final AppCompatTextView labelEmail;

  @NonNull
  public final AppCompatTextView labelPassword;

  @NonNull
  public final AppCompatTextView labelPhoneNumber;

  @NonNull
  public final View leftLine;

  @NonNull
  public final TextView pageHeading;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final MaterialButton phoneNumberBtn;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final View rightLine;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton signInBtn;

  @NonNull
  public final AppCompatButton signInCodeBtn;

  @NonNull
  public final TextView signInViaTv;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextInputLayout textLayoutPhoneNumber;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final TextView textViewEmailError;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewPasswordError;

  @NonNull
  public final TextView textViewPhoneNumberError;

  /**
   * Parameters run in the alphabetical order of the field names and are matched by position. Many
   * share a type such as View, TextView or TextInputEditText, so a swapped argument compiles and
   * binds the wrong view. _localFieldCount is the number of observable fields the base class
   * tracks.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBorderCountryCode, View bottomBorderEmail, View bottomBorderPassword,
      View bottomBorderPhoneNumber, LinearLayout countryCode, TextView dontHaveAccountTv,
      ImageView dropDownIcon, TextInputEditText editTextEmail, TextInputEditText editTextPassword,
      TextInputEditText editTextPhoneNumber, MaterialButton emailAddressBtn, LinearLayout emailLayout,
      TextView forgotPasswordTv, AppCompatTextView labelEmail, AppCompatTextView labelPassword,
      AppCompatTextView labelPhoneNumber, View leftLine, TextView pageHeading,
      LinearLayout passwordLayout, MaterialButton phoneNumberBtn, LinearLayout phoneNumberLayout,
      View rightLine, ScrollView scrollView, AppCompatButton signInBtn,
      AppCompatButton signInCodeBtn, TextView signInViaTv, TextInputLayout textLayoutEmail,
      TextInputLayout textLayoutPassword, TextInputLayout textLayoutPhoneNumber, TextView textOr,
      TextView textViewEmailError, TextView textViewFlag, TextView textViewPasswordError,
      TextView textViewPhoneNumberError) {
    // The base constructor runs before any view field is assigned, so base-class code cannot see
    // these fields while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorderCountryCode = bottomBorderCountryCode;
    this.bottomBorderEmail = bottomBorderEmail;
    this.bottomBorderPassword = bottomBorderPassword;
    this.bottomBorderPhoneNumber = bottomBorderPhoneNumber;
    this.countryCode = countryCode;
    this.dontHaveAccountTv = dontHaveAccountTv;
    this.dropDownIcon = dropDownIcon;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.emailAddressBtn = emailAddressBtn;
    this.emailLayout = emailLayout;
    this.forgotPasswordTv = forgotPasswordTv;
    this.labelEmail = labelEmail;
    this.labelPassword = labelPassword;
    this.labelPhoneNumber = labelPhoneNumber;
    this.leftLine = leftLine;
    this.pageHeading = pageHeading;
    this.passwordLayout = passwordLayout;
    this.phoneNumberBtn = phoneNumberBtn;
    this.phoneNumberLayout = phoneNumberLayout;
    this.rightLine = rightLine;
    this.scrollView = scrollView;
    this.signInBtn = signInBtn;
    this.signInCodeBtn = signInCodeBtn;
    this.signInViaTv = signInViaTv;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.textLayoutPhoneNumber = textLayoutPhoneNumber;
    this.textOr = textOr;
    this.textViewEmailError = textViewEmailError;
    this.textViewFlag = textViewFlag;
    this.textViewPasswordError = textViewPasswordError;
    this.textViewPhoneNumberError = textViewPhoneNumberError;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered through
    // DataBindingUtil, and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_sign_in through the data binding library, which returns
    // the binding for the inflated tree; with a null root the attach flag has no effect.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, com.melrebex.revolt.R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater creates no layout parameters for the root, and the caller must
    // attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, com.melrebex.revolt.R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    // Wraps an existing view from fragment_sign_in with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind method which layout the view came from, and the cast
    // narrows its general result to this class.
    return (FragmentSignInBinding)bind(component, view, com.melrebex.revolt.R.layout.fragment_sign_in);
  }
}
