/*
 * Holds a typed reference to a layout whose ConstraintLayout root contains one WebView. The
 * inflate overloads build the tree from the layout resource and pass it to bind. bind either
 * returns the binding or throws naming the WebView's id when it is absent.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class ActivityMvpdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView mvpdLoginWebview;

  private ActivityMvpdLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView mvpdLoginWebview) {
    this.rootView = rootView;
    this.mvpdLoginWebview = mvpdLoginWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMvpdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMvpdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View returned is the layout's own root; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_mvpd_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMvpdLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mvpd_login_webview;
      WebView mvpdLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (mvpdLoginWebview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMvpdLoginBinding((ConstraintLayout) rootView, mvpdLoginWebview);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
