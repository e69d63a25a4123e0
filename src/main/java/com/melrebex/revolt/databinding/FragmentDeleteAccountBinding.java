/*
 * Declares the abstract data binding for the delete-account layout: eight public view fields set
 * once by the constructor, plus static factories. Every inflate and bind overload leads to the
 * library's inflateInternal or bind with R.layout.fragment_delete_account. Each uses the default
 * binding component unless one is passed in, and the library returns the concrete subclass
 * instance for that layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrovan.streaming.ibg.custom.OtpEditText;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_delete_account, exposing the views its screen reads.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView contactUsBtn;

  @NonNull
  public final AppCompatButton deleteBtn;

  @NonNull
  public final OtpEditText otpView;

  @NonNull
  public final LinearLayout spinner;

  @NonNull
  public final TextView textViewOptError;

  @NonNull
  public final TextView txtDeletionReason;

  @NonNull
  public final TextView txtGetCode;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the concrete
   * subclass passes 0.
   */
  protected FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
      TextView contactUsBtn,
      AppCompatButton deleteBtn,
      OtpEditText otpView,
      LinearLayout spinner,
      TextView textViewOptError,
      TextView txtDeletionReason,
      TextView txtGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.contactUsBtn = contactUsBtn;
    this.deleteBtn = deleteBtn;
    this.otpView = otpView;
    this.spinner = spinner;
    this.textViewOptError = textViewOptError;
    this.txtDeletionReason = txtDeletionReason;
    this.txtGetCode = txtGetCode;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component so callers of this overload need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands inflation, view mapping and binding creation to the library; root and attachToRoot
    // keep their LayoutInflater meaning.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root itself.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }

  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_delete_account, using the default component as
    // inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type, so the cast is needed; the
    // layout id tells it which binding to build for the view.
    return (FragmentDeleteAccountBinding)bind(component, view, R.layout.fragment_delete_account);
  }
}
