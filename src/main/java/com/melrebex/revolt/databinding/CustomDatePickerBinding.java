/*
 * Holds the views of the custom_date_picker layout: a label, day, month and year NumberPickers, a
 * LinearLayout, and OK and cancel buttons. Both inflate overloads funnel into bind. bind finds
 * each child by id and either returns a binding with every field filled or throws. Callers reach
 * the pickers and buttons through the public final fields, and getRoot returns the root cast to
 * ConstraintLayout.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class CustomDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout datePicker;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final NumberPicker yearPicker;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * found.
   */
  private CustomDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdayText, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout datePicker, @NonNull NumberPicker dayPicker,
      @NonNull NumberPicker monthPicker, @NonNull AppCompatButton okButton,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.cancelButton = cancelButton;
    this.datePicker = datePicker;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.okButton = okButton;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params from parent
    // without adding the view. The view is added on the next line only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A failed lookup breaks out of this block with id still naming the view it looked for, so
    // only a full set of seven views reaches the return. For example, if every view but okButton
    // is found, id is R.id.okButton when control reaches the throw below.
    missingId: {
      id = R.id.birthdayText;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.datePicker;
      LinearLayout datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CustomDatePickerBinding((ConstraintLayout) rootView, birthdayText, cancelButton,
          datePicker, dayPicker, monthPicker, okButton, yearPicker);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
