/*
 * Gives typed access to the views of the fragment_sign_in_with_code layout. Nineteen public final
 * fields hold the views that have ids, and the constructor only stores what a subclass passes in.
 * The static inflate and bind methods create an instance; each overload without a component adds
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes one, which
 * hands the layout id to ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_sign_in_with_code, exposing the views its screen reads.
 */
public abstract class FragmentSignInWithCodeBinding extends ViewDataBinding {
  /**
   * The three bottomBorder fields are typed only as View, so callers get no text or button methods
   * from them.
   */
  @NonNull
  public final View bottomBorderCountryCode;

  @NonNull
  public final View bottomBorderEmail;

  @NonNull
  public final View bottomBorderPhoneNumber;

  /**
   * Held as a LinearLayout container, not as a text widget.
   */
  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final TextView dontHaveAccountTv;

  /**
   * editTextEmail and editTextPhoneNumber are TextInputEditText views. Unlike the sign-up binding,
   * this class exposes no TextInputLayout for them.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPhoneNumber;

  /**
   * emailAddressBtn and phoneNumberBtn are the two MaterialButton fields.
   */
  @NonNull
  public final MaterialButton emailAddressBtn;

  /**
   * emailLayout and phoneNumberLayout are LinearLayout groups, so one field can address a whole
   * section of the form.
   */
  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final AppCompatTextView labelEmail;

  @NonNull
  public final AppCompatTextView labelPhoneNumber;

  @NonNull
  public final TextView pageHeading;

  @NonNull
  public final MaterialButton phoneNumberBtn;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  /**
   * The only AppCompatButton in this binding.
   */
  @NonNull
  public final AppCompatButton sendCodeBtn;

  /**
   * The three error fields are plain TextViews, separate from the edit texts they sit near in the
   * form.
   */
  @NonNull
  public final TextView textViewEmailError;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewPhoneNumberError;

  /**
   * Parameters follow alphabetical field order, not layout order. A subclass must match each view
   * to the parameter of the same name, because the types alone repeat (for example, three View and
   * three LinearLayout parameters).
   */
  protected FragmentSignInWithCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBorderCountryCode,
      View bottomBorderEmail,
      View bottomBorderPhoneNumber,
      LinearLayout countryCode,
      TextView dontHaveAccountTv,
      TextInputEditText editTextEmail,
      TextInputEditText editTextPhoneNumber,
      MaterialButton emailAddressBtn,
      LinearLayout emailLayout,
      TextView forgotPasswordTv,
      AppCompatTextView labelEmail,
      AppCompatTextView labelPhoneNumber,
      TextView pageHeading,
      MaterialButton phoneNumberBtn,
      LinearLayout phoneNumberLayout,
      AppCompatButton sendCodeBtn,
      TextView textViewEmailError,
      TextView textViewFlag,
      TextView textViewPhoneNumberError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorderCountryCode = bottomBorderCountryCode;
    this.bottomBorderEmail = bottomBorderEmail;
    this.bottomBorderPhoneNumber = bottomBorderPhoneNumber;
    this.countryCode = countryCode;
    this.dontHaveAccountTv = dontHaveAccountTv;
    this.editTextEmail = editTextEmail;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.emailAddressBtn = emailAddressBtn;
    this.emailLayout = emailLayout;
    this.forgotPasswordTv = forgotPasswordTv;
    this.labelEmail = labelEmail;
    this.labelPhoneNumber = labelPhoneNumber;
    this.pageHeading = pageHeading;
    this.phoneNumberBtn = phoneNumberBtn;
    this.phoneNumberLayout = phoneNumberLayout;
    this.sendCodeBtn = sendCodeBtn;
    this.textViewEmailError = textViewEmailError;
    this.textViewFlag = textViewFlag;
    this.textViewPhoneNumberError = textViewPhoneNumberError;
  }

  @NonNull
  public static FragmentSignInWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; the default component is
    // supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as Object and is checked and cast inside ViewDataBinding; the layout
    // id selects the binding class returned.
    return ViewDataBinding.<FragmentSignInWithCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_in_with_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<FragmentSignInWithCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_in_with_code, null, false, component);
  }

  public static FragmentSignInWithCodeBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInWithCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because fragment_sign_in_with_code maps to this binding type.
    return (FragmentSignInWithCodeBinding)bind(component, view, R.layout.fragment_sign_in_with_code);
  }
}
