/*
 * Holds typed references to the views of the personalize layout for the data-binding library:
 * three input groups (first name, last name, birthday), each with a label, input layout, edit
 * text, bottom border and error text, plus a heading, containers, a list and a button. The static
 * inflate and bind methods hand R.layout.fragment_personalize to ViewDataBinding, which builds the
 * concrete binding for that layout and returns it through this abstract type. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent(), so the overloads that take a component
 * do the real work.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrebex.revolt.R;

/**
 * Every view field is final and set once in the constructor, so callers read them without null
 * checks; the concrete subclass supplies them from its mapped view array.
 */
public abstract class FragmentPersonalizeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final View bottomBorderBirthday;

  @NonNull
  public final View bottomBorderFirstName;

  @NonNull
  public final View bottomBorderLastName;

  @NonNull
  public final LinearLayout countLL;

  @NonNull
  public final TextInputEditText editTextBirthday;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final AppCompatTextView labelBirthday;

  @NonNull
  public final AppCompatTextView labelFirstName;

  @NonNull
  public final AppCompatTextView labelLastName;

  @NonNull
  public final TextView pageHeading;

  @NonNull
  public final AppCompatButton personalizeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tellUsTv;

  @NonNull
  public final TextInputLayout textLayoutBirthday;

  @NonNull
  public final TextInputLayout textLayoutFirstName;

  @NonNull
  public final TextInputLayout textLayoutLastName;

  @NonNull
  public final TextView textViewBirthdayError;

  @NonNull
  public final TextView textViewFirstNameError;

  @NonNull
  public final TextView textViewLastNameError;

  /**
   * Takes each view in alphabetical field order; many neighbouring parameters share a type, such
   * as the three TextInputEditText fields, so a caller that swaps two still compiles and binds the
   * wrong view. _localFieldCount sizes the observable-field tracking in ViewDataBinding, and
   * FragmentPersonalizeBindingImpl passes 0.
   */
  protected FragmentPersonalizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout birthdayLayout, View bottomBorderBirthday, View bottomBorderFirstName,
      View bottomBorderLastName, LinearLayout countLL, TextInputEditText editTextBirthday,
      TextInputEditText editTextFirstName, TextInputEditText editTextLastName,
      LinearLayout inputContainer, AppCompatTextView labelBirthday,
      AppCompatTextView labelFirstName, AppCompatTextView labelLastName, TextView pageHeading,
      AppCompatButton personalizeBtn, RecyclerView recyclerView, TextView tellUsTv,
      TextInputLayout textLayoutBirthday, TextInputLayout textLayoutFirstName,
      TextInputLayout textLayoutLastName, TextView textViewBirthdayError,
      TextView textViewFirstNameError, TextView textViewLastNameError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayLayout = birthdayLayout;
    this.bottomBorderBirthday = bottomBorderBirthday;
    this.bottomBorderFirstName = bottomBorderFirstName;
    this.bottomBorderLastName = bottomBorderLastName;
    this.countLL = countLL;
    this.editTextBirthday = editTextBirthday;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.inputContainer = inputContainer;
    this.labelBirthday = labelBirthday;
    this.labelFirstName = labelFirstName;
    this.labelLastName = labelLastName;
    this.pageHeading = pageHeading;
    this.personalizeBtn = personalizeBtn;
    this.recyclerView = recyclerView;
    this.tellUsTv = tellUsTv;
    this.textLayoutBirthday = textLayoutBirthday;
    this.textLayoutFirstName = textLayoutFirstName;
    this.textLayoutLastName = textLayoutLastName;
    this.textViewBirthdayError = textViewBirthdayError;
    this.textViewFirstNameError = textViewFirstNameError;
    this.textViewLastNameError = textViewLastNameError;
  }

  @NonNull
  public static FragmentPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is detached, so the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<FragmentPersonalizeBinding>inflateInternal(inflater, R.layout.fragment_personalize, null, false, component);
  }

  @NonNull
  public static FragmentPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: root supplies layout parameters and, when
    // attachToRoot is true, also receives the inflated view.
    return ViewDataBinding.<FragmentPersonalizeBinding>inflateInternal(inflater, R.layout.fragment_personalize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding type registered for
    // R.layout.fragment_personalize, so view is expected to be the root of a view inflated from
    // that layout.
    return (FragmentPersonalizeBinding)bind(component, view, R.layout.fragment_personalize);
  }
}
