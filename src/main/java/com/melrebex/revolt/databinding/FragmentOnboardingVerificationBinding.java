/*
 * Gives typed access to the fourteen views of fragment_onboarding_verification. There are two
 * OtpEditText inputs, one for the phone and one for the email, each with its own prompt text,
 * error text and get-new-code text. The rest are a spam note, a details text, a divider, a contact
 * text, a skip text and a completion button. Callers get an instance from inflate, which builds
 * the tree from the layout, or from bind, which wraps an existing tree. Both paths run through
 * ViewDataBinding with the default component unless one is passed, and each field is final once
 * the constructor sets it.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrovan.streaming.ibg.custom.OtpEditText;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_onboarding_verification, exposing the views its screen reads.
 */
public abstract class FragmentOnboardingVerificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton completedBtn;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final TextView emailGetNewCode;

  @NonNull
  public final OtpEditText emailOtpView;

  @NonNull
  public final TextView emailSpamText;

  @NonNull
  public final TextView enterEmailText;

  @NonNull
  public final TextView enterPhoneText;

  @NonNull
  public final TextView phoneGetNewCode;

  @NonNull
  public final OtpEditText phoneOtpView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView textViewEmailOptError;

  @NonNull
  public final TextView textViewPhoneOptError;

  @NonNull
  public final TextView verificationDetails;

  @NonNull
  public final View verificationDivider;

  /**
   * Parameters follow field-name order, not layout order, and ten of the fourteen are TextViews. A
   * subclass that swapped two of them, or swapped the two OtpEditText inputs, would still compile
   * but would bind the wrong view.
   */
  protected FragmentOnboardingVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton completedBtn,
      TextView contactUsTv,
      TextView emailGetNewCode,
      OtpEditText emailOtpView,
      TextView emailSpamText,
      TextView enterEmailText,
      TextView enterPhoneText,
      TextView phoneGetNewCode,
      OtpEditText phoneOtpView,
      TextView skip,
      TextView textViewEmailOptError,
      TextView textViewPhoneOptError,
      TextView verificationDetails,
      View verificationDivider) {
    // _localFieldCount counts tracked observables; FragmentOnboardingVerificationBindingImpl
    // passes 0 since nothing here is bound to data.
    super(_bindingComponent, _root, _localFieldCount);
    this.completedBtn = completedBtn;
    this.contactUsTv = contactUsTv;
    this.emailGetNewCode = emailGetNewCode;
    this.emailOtpView = emailOtpView;
    this.emailSpamText = emailSpamText;
    this.enterEmailText = enterEmailText;
    this.enterPhoneText = enterPhoneText;
    this.phoneGetNewCode = phoneGetNewCode;
    this.phoneOtpView = phoneOtpView;
    this.skip = skip;
    this.textViewEmailOptError = textViewEmailOptError;
    this.textViewPhoneOptError = textViewPhoneOptError;
    this.verificationDetails = verificationDetails;
    this.verificationDivider = verificationDivider;
  }

  @NonNull
  public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentOnboardingVerificationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_verification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back detached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, fixed to a null parent and no attaching.
    return ViewDataBinding.<FragmentOnboardingVerificationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_verification, null, false, component);
  }

  public static FragmentOnboardingVerificationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_onboarding_verification, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for view, so the cast to this class
    // holds.
    return (FragmentOnboardingVerificationBinding)bind(component, view, R.layout.fragment_onboarding_verification);
  }
}
