/*
 * Gives typed access to the views of the fragment_sign_in_enter_code layout: nine public final
 * fields hold the views that have ids, and the constructor only stores what a subclass passes in.
 * The static inflate and bind methods create an instance. Each overload without a component fills
 * in DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes one, which
 * hands the layout id to ViewDataBinding.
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
 * Data binding for fragment_sign_in_enter_code, exposing the views its screen reads.
 */
public abstract class FragmentSignInEnterCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView getNewCode;

  @NonNull
  public final TextView otpInfoTV;

  /**
   * The only view of the custom OtpEditText class; every other field is a platform TextView or an
   * AppCompatButton.
   */
  @NonNull
  public final OtpEditText otpView;

  @NonNull
  public final TextView pageHeading;

  @NonNull
  public final TextView signInViaTv;

  /**
   * The name is kept as it stands, so it must match the id textViewOptError in the layout and in
   * the Impl's table.
   */
  @NonNull
  public final TextView textViewOptError;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * each view to the parameter of the same name. _localFieldCount is the number of observable
   * fields the binding tracks.
   */
  protected FragmentSignInEnterCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeTv,
      TextView contactUsTv,
      AppCompatButton continueBtn,
      TextView getNewCode,
      TextView otpInfoTV,
      OtpEditText otpView,
      TextView pageHeading,
      TextView signInViaTv,
      TextView textViewOptError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTv = codeTv;
    this.contactUsTv = contactUsTv;
    this.continueBtn = continueBtn;
    this.getNewCode = getNewCode;
    this.otpInfoTV = otpInfoTV;
    this.otpView = otpView;
    this.pageHeading = pageHeading;
    this.signInViaTv = signInViaTv;
    this.textViewOptError = textViewOptError;
  }

  @NonNull
  public static FragmentSignInEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form using the default component. With attachToRoot true, the
    // inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here; ViewDataBinding checks and casts it. The layout id fixes
    // which binding class comes back.
    return ViewDataBinding.<FragmentSignInEnterCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_in_enter_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not added to any view
    // group.
    return ViewDataBinding.<FragmentSignInEnterCodeBinding>inflateInternal(inflater, R.layout.fragment_sign_in_enter_code, null, false, component);
  }

  public static FragmentSignInEnterCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInEnterCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast holds because the layout
    // id selects this binding type.
    return (FragmentSignInEnterCodeBinding)bind(component, view, R.layout.fragment_sign_in_enter_code);
  }
}
