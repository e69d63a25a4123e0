/*
 * Holds direct references to the back button, progress indicator and web view of the
 * fragment_terms layout, so callers look each view up only once. Both inflate overloads end in
 * bind. bind searches the root for the three ids in a fixed order and builds the holder only when
 * all three exist. Otherwise it throws an exception naming the first id it could not find. The
 * root has to be a ConstraintLayout, because bind casts it to one.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.melrebex.revolt.R;

/**
 * Holds the views of fragment_terms; bind fills every field or throws.
 */
public final class FragmentTermsBinding implements ViewBinding {
  /**
   * Returned by getRoot: the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final WebView webViewTerms;

  private FragmentTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull WebView webViewTerms) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.progressBar = progressBar;
    this.webViewTerms = webViewTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left detached.
   */
  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for its layout params, always with attach set to false, and
   * then adds the view itself when asked. attachToParent true therefore needs a non-null parent,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so after a break it still holds the id that failed. When every
   * view is found, control falls through to the constructor instead.
   */
  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewTerms;
      WebView webViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (webViewTerms == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
      // children were found.
      return new FragmentTermsBinding((ConstraintLayout) rootView, backBtn, progressBar, webViewTerms);
    }
    // getResourceName gives the package:type/entry form, so a missing web view yields a message
    // ending in id/webViewTerms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
