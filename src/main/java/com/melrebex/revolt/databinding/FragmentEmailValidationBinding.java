/*
 * Exposes the views of the fragment_email_validation layout as public final fields. Static
 * factories either inflate that layout or attach to a view tree already inflated from it. Each
 * overload without a component argument passes DataBindingUtil's default component to the overload
 * that takes one. Those overloads hand the layout id to ViewDataBinding's inflateInternal or bind.
 * The fields are set once in the protected constructor and never change afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

public abstract class FragmentEmailValidationBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final TextView needHelpTv;

  @NonNull
  public final AppCompatButton reSendEmailBtn;

  @NonNull
  public final TextView sentEmailTv;

  @NonNull
  public final TextView spamFolderTv;

  protected FragmentEmailValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTv, ImageView backIv, TextView contactUsTv, AppCompatButton continueBtn,
      ImageView emailIv, TextView needHelpTv, AppCompatButton reSendEmailBtn, TextView sentEmailTv,
      TextView spamFolderTv) {
    // The base class uses _localFieldCount to size its table of observers for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTv = accountTv;
    this.backIv = backIv;
    this.contactUsTv = contactUsTv;
    this.continueBtn = continueBtn;
    this.emailIv = emailIv;
    this.needHelpTv = needHelpTv;
    this.reSendEmailBtn = reSendEmailBtn;
    this.sentEmailTv = sentEmailTv;
    this.spamFolderTv = spamFolderTv;
  }

  @NonNull
  public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailValidationBinding>inflateInternal(inflater, R.layout.fragment_email_validation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and no parent
    // layout params are applied to it.
    return ViewDataBinding.<FragmentEmailValidationBinding>inflateInternal(inflater, R.layout.fragment_email_validation, null, false, component);
  }

  public static FragmentEmailValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailValidationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding built for this layout id, so view should come
    // from fragment_email_validation.
    return (FragmentEmailValidationBinding)bind(component, view, R.layout.fragment_email_validation);
  }
}
