/*
 * Abstract data-binding base for the universal_auth_reminder_bottom_sheet layout. It exposes a
 * blur view, a linear container, the root frame, two buttons and a title text as final fields. Its
 * static inflate and bind overloads hand the work to ViewDataBinding. ViewDataBinding builds the
 * concrete subclass, which calls the protected constructor with the located views.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public abstract class UniversalAuthReminderBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout parentLL;

  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final AppCompatButton signInDialogBtn;

  @NonNull
  public final AppCompatButton signUpDialogBtn;

  @NonNull
  public final TextView titleTxt;

  /**
   * Subclasses pass the binding component, the root view and the count of observable fields
   * through to ViewDataBinding first. Then they fill in the view fields in the order given.
   */
  protected UniversalAuthReminderBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, LinearLayout parentLL, FrameLayout rootview,
      AppCompatButton signInDialogBtn, AppCompatButton signUpDialogBtn, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.parentLL = parentLL;
    this.rootview = rootview;
    this.signInDialogBtn = signInDialogBtn;
    this.signUpDialogBtn = signUpDialogBtn;
    this.titleTxt = titleTxt;
  }

  /**
   * Uses the process-wide default binding component set on DataBindingUtil, which may be null.
   */
  @NonNull
  public static UniversalAuthReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout with the given parent and attach flag, then builds the
   * binding for it. The generic type parameter fixes the return type without an explicit cast.
   */
  @NonNull
  @Deprecated
  public static UniversalAuthReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UniversalAuthReminderBottomSheetBinding>inflateInternal(inflater, R.layout.universal_auth_reminder_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static UniversalAuthReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniversalAuthReminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag match the one-argument overload above.
    return ViewDataBinding.<UniversalAuthReminderBottomSheetBinding>inflateInternal(inflater, R.layout.universal_auth_reminder_bottom_sheet, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static UniversalAuthReminderBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UniversalAuthReminderBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the layout id. The cast assumes the view was inflated from this
    // layout, so a view from another layout does not yield a usable binding.
    return (UniversalAuthReminderBottomSheetBinding)bind(component, view, R.layout.universal_auth_reminder_bottom_sheet);
  }
}
