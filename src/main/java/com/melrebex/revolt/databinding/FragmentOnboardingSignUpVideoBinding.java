/*
 * Gives typed access to the two views of fragment_onboarding_sign_up_video, a VideoView and a
 * ProgressBar. Callers obtain it from inflate, which builds the tree from the layout, or from
 * bind, which wraps an existing tree. Both go through ViewDataBinding using the default component
 * unless one is passed in, and a subclass supplies both views to the protected constructor.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

/**
 * Data binding for fragment_onboarding_sign_up_video, exposing the views its screen reads.
 */
public abstract class FragmentOnboardingSignUpVideoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbProgrss;

  @NonNull
  public final VideoView videoplayer;

  /**
   * Takes the ProgressBar before the VideoView, in field-name order; the subclass reads slot 2
   * before slot 1 to fit this order.
   */
  protected FragmentOnboardingSignUpVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbProgrss,
      VideoView videoplayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgrss = pbProgrss;
    this.videoplayer = videoplayer;
  }

  @NonNull
  public static FragmentOnboardingSignUpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingSignUpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentOnboardingSignUpVideoBinding>inflateInternal(inflater, R.layout.fragment_onboarding_sign_up_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingSignUpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingSignUpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, fixed to a null parent and no attaching.
    return ViewDataBinding.<FragmentOnboardingSignUpVideoBinding>inflateInternal(inflater, R.layout.fragment_onboarding_sign_up_video, null, false, component);
  }

  public static FragmentOnboardingSignUpVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_onboarding_sign_up_video, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingSignUpVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the library builds, so the cast to this class holds.
    return (FragmentOnboardingSignUpVideoBinding)bind(component, view, R.layout.fragment_onboarding_sign_up_video);
  }
}
