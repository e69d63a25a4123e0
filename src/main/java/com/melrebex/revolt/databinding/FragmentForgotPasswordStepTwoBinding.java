/*
 * Declares the data-binding class for the fragment_forgot_password_step_two layout. It holds the
 * layout's back and email images, several text views and the sign-in button as public final fields
 * assigned once by the constructor. Instances come only from the static factories. The inflate
 * overloads build the view tree through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap an already-inflated view through the base bind. Overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent() before delegating.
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

public abstract class FragmentForgotPasswordStepTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final TextView needHelpTv;

  @NonNull
  public final TextView sentEmailTv;

  @NonNull
  public final AppCompatButton signInBtn;

  @NonNull
  public final TextView spamFolderTv;

  protected FragmentForgotPasswordStepTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountTv, ImageView backIv, ImageView emailIv,
      TextView needHelpTv, TextView sentEmailTv, AppCompatButton signInBtn,
      TextView spamFolderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTv = accountTv;
    this.backIv = backIv;
    this.emailIv = emailIv;
    this.needHelpTv = needHelpTv;
    this.sentEmailTv = sentEmailTv;
    this.signInBtn = signInBtn;
    this.spamFolderTv = spamFolderTv;
  }

  @NonNull
  public static FragmentForgotPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is attached to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordStepTwoBinding>inflateInternal(inflater, R.layout.fragment_forgot_password_step_two, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement of the returned root to the
    // caller.
    return ViewDataBinding.<FragmentForgotPasswordStepTwoBinding>inflateInternal(inflater, R.layout.fragment_forgot_password_step_two, null, false, component);
  }

  public static FragmentForgotPasswordStepTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordStepTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing this layout's ID lets the base bind create the matching concrete binding; the cast
    // holds only for views inflated from this layout.
    return (FragmentForgotPasswordStepTwoBinding)bind(component, view, R.layout.fragment_forgot_password_step_two);
  }
}
