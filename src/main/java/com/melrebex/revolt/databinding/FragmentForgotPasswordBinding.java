/*
 * Gives typed access to the seventeen views of the fragment_forgot_password layout. These are
 * email and phone inputs with their labels, border lines and error texts, two mode buttons, a
 * country code group with a flag text, a back arrow and a continue button. Callers get an instance
 * from inflate, which builds the view tree from the layout, or from bind, which wraps a tree that
 * is already inflated. Both paths go through ViewDataBinding with the default binding component
 * unless one is passed in. A subclass passes every view to the protected constructor, and each
 * field is final, so it is set once and never changes.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_forgot_password, exposing the views its screen reads.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowBtn;

  @NonNull
  public final View bottomBorderCountryCode;

  @NonNull
  public final View bottomBorderEmail;

  @NonNull
  public final View bottomBorderPhoneNumber;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPhoneNumber;

  @NonNull
  public final MaterialButton emailAddressBtn;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final AppCompatTextView labelEmail;

  @NonNull
  public final AppCompatTextView labelPhoneNumber;

  @NonNull
  public final MaterialButton phoneNumberBtn;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final TextView textViewEmailError;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewPhoneNumberError;

  /**
   * Takes the views in alphabetical order of field name, not in layout order. Several neighbours
   * share a type: three plain Views, three LinearLayouts and three TextViews. A subclass that
   * swapped two of them would still compile but would put the wrong view in a field.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowBtn,
      View bottomBorderCountryCode,
      View bottomBorderEmail,
      View bottomBorderPhoneNumber,
      AppCompatButton continueBtn,
      LinearLayout countryCode,
      TextInputEditText editTextEmail,
      TextInputEditText editTextPhoneNumber,
      MaterialButton emailAddressBtn,
      LinearLayout emailLayout,
      AppCompatTextView labelEmail,
      AppCompatTextView labelPhoneNumber,
      MaterialButton phoneNumberBtn,
      LinearLayout phoneNumberLayout,
      TextView textViewEmailError,
      TextView textViewFlag,
      TextView textViewPhoneNumberError) {
    // _localFieldCount is the number of observables the binding tracks;
    // FragmentForgotPasswordBindingImpl passes 0 because nothing in this layout is bound to data.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowBtn = backArrowBtn;
    this.bottomBorderCountryCode = bottomBorderCountryCode;
    this.bottomBorderEmail = bottomBorderEmail;
    this.bottomBorderPhoneNumber = bottomBorderPhoneNumber;
    this.continueBtn = continueBtn;
    this.countryCode = countryCode;
    this.editTextEmail = editTextEmail;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.emailAddressBtn = emailAddressBtn;
    this.emailLayout = emailLayout;
    this.labelEmail = labelEmail;
    this.labelPhoneNumber = labelPhoneNumber;
    this.phoneNumberBtn = phoneNumberBtn;
    this.phoneNumberLayout = phoneNumberLayout;
    this.textViewEmailError = textViewEmailError;
    this.textViewFlag = textViewFlag;
    this.textViewPhoneNumberError = textViewPhoneNumberError;
  }

  /**
   * Uses the process-wide default component; with attachToRoot true the new tree is added to root,
   * and with false root only supplies layout params.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, typed to this class by the
    // explicit type argument.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against a container,
    // and the tree stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, fixed to a null parent and no attaching.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_forgot_password, using the default
   * component.
   */
  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for view, which is why casting the
    // result to this class holds.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
