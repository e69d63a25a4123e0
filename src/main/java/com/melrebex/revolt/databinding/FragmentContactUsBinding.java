/*
 * Wraps an inflated contact-us layout and holds direct references to its root and four child
 * views, each looked up once by id. Both inflate overloads end in bind, which checks each required
 * view in a fixed order and either builds the binding or throws naming the first missing id, so a
 * caller never gets a binding with a null field.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

/**
 * Holds the views of fragment_contact_us; bind fills every field or throws.
 */
public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to this type, so that view must itself be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView labelHelp;

  @NonNull
  public final TextView labelSuggestions;

  @NonNull
  public final ImageView suggestionButton;

  private FragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull TextView labelHelp,
      @NonNull TextView labelSuggestions,
      @NonNull ImageView suggestionButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.labelHelp = labelHelp;
    this.labelSuggestions = labelSuggestions;
    this.suggestionButton = suggestionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached and adds the view afterwards, so root is the layout's own
    // root rather than parent, and bind can cast it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Checks stop at the first lookup that returns null, so if two views are missing, only the
    // earlier one in this order is reported.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.labelHelp;
      TextView labelHelp = ViewBindings.findChildViewById(rootView, id);
      if (labelHelp == null) {
        break missingId;
      }

      id = R.id.labelSuggestions;
      TextView labelSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (labelSuggestions == null) {
        break missingId;
      }

      id = R.id.suggestionButton;
      ImageView suggestionButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionButton == null) {
        break missingId;
      }

      return new FragmentContactUsBinding((ConstraintLayout) rootView, backBtn, labelHelp, labelSuggestions, suggestionButton);
    }
    // Turns the numeric id into its resource name so the exception text shows the id as declared
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
