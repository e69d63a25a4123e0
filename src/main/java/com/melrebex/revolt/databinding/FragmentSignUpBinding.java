/*
 * Gives typed access to the views of the fragment_sign_up layout. Twenty-two public final fields
 * hold the views that have ids, and the constructor only stores what a subclass passes in. The
 * static inflate and bind methods create an instance. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes one, which
 * gives the layout id to ViewDataBinding.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_sign_up, exposing the views its screen reads.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadyHaveAccountTv;

  /**
   * An ImageView, so click handling for it is set on the view itself, not on a button class.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * The four bottomBorder fields are typed only as View.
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

  /**
   * createBtn is the only AppCompatButton in this binding.
   */
  @NonNull
  public final AppCompatButton createBtn;

  /**
   * The three TextInputEditText fields are editTextEmail, editTextPassword and
   * editTextPhoneNumber. Of these, only the password field also has its TextInputLayout exposed,
   * as textLayoutPassword.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPhoneNumber;

  @NonNull
  public final AppCompatTextView labelEmail;

  @NonNull
  public final AppCompatTextView labelPassword;

  @NonNull
  public final AppCompatTextView labelPhoneNumber;

  /**
   * The lower-case spelling is kept as it stands and must match the id pageheading used in the
   * Impl's table.
   */
  @NonNull
  public final TextView pageheading;

  @NonNull
  public final TextView termsConditionsMessage;

  /**
   * The only TextInputLayout in this binding, wrapping the password input.
   */
  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextView textViewEmailError;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewPasswordError;

  @NonNull
  public final TextView textViewPhoneNumberError;

  /**
   * A SwitchCompat, so its state is read through the compound-button checked state, not through
   * text.
   */
  @NonNull
  public final SwitchCompat toggleIcon;

  /**
   * Parameters follow alphabetical field order, not layout order. A subclass must pass each view
   * to the parameter of the same name, because types repeat, for example four View and nine
   * TextView parameters.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alreadyHaveAccountTv,
      ImageView backButton,
      View bottomBorderCountryCode,
      View bottomBorderEmail,
      View bottomBorderPassword,
      View bottomBorderPhoneNumber,
      LinearLayout countryCode,
      AppCompatButton createBtn,
      TextInputEditText editTextEmail,
      TextInputEditText editTextPassword,
      TextInputEditText editTextPhoneNumber,
      AppCompatTextView labelEmail,
      AppCompatTextView labelPassword,
      AppCompatTextView labelPhoneNumber,
      TextView pageheading,
      TextView termsConditionsMessage,
      TextInputLayout textLayoutPassword,
      TextView textViewEmailError,
      TextView textViewFlag,
      TextView textViewPasswordError,
      TextView textViewPhoneNumberError,
      SwitchCompat toggleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyHaveAccountTv = alreadyHaveAccountTv;
    this.backButton = backButton;
    this.bottomBorderCountryCode = bottomBorderCountryCode;
    this.bottomBorderEmail = bottomBorderEmail;
    this.bottomBorderPassword = bottomBorderPassword;
    this.bottomBorderPhoneNumber = bottomBorderPhoneNumber;
    this.countryCode = countryCode;
    this.createBtn = createBtn;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.labelEmail = labelEmail;
    this.labelPassword = labelPassword;
    this.labelPhoneNumber = labelPhoneNumber;
    this.pageheading = pageheading;
    this.termsConditionsMessage = termsConditionsMessage;
    this.textLayoutPassword = textLayoutPassword;
    this.textViewEmailError = textViewEmailError;
    this.textViewFlag = textViewFlag;
    this.textViewPasswordError = textViewPasswordError;
    this.textViewPhoneNumberError = textViewPhoneNumberError;
    this.toggleIcon = toggleIcon;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as Object and is checked and cast inside ViewDataBinding; the layout
    // id picks this binding class.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  public static FragmentSignUpBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from fragment_sign_up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because fragment_sign_up maps to this binding type.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
