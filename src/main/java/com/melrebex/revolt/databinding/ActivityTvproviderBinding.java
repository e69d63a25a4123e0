/*
 * Holds typed references to the views of the activity_tvprovider layout, using plain view binding
 * with no data binding variables. inflate builds the view tree and hands the layout root to bind.
 * bind looks up five child views by id in a fixed order, then either returns a binding that wraps
 * them or throws for the first one it cannot find. The root must be a ConstraintLayout, because
 * bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class ActivityTvproviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TvProviderDesc;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView pageHeading;

  @NonNull
  public final RecyclerView providerList;

  @NonNull
  public final View view;

  private ActivityTvproviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TvProviderDesc, @NonNull ImageView backBtn, @NonNull TextView pageHeading,
      @NonNull RecyclerView providerList, @NonNull View view) {
    this.rootView = rootView;
    this.TvProviderDesc = TvProviderDesc;
    this.backBtn = backBtn;
    this.pageHeading = pageHeading;
    this.providerList = providerList;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvproviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvproviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent, while parent
    // still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_tvprovider, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvproviderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Because the lookups run in this order, only the first absent view is reported when several
      // are missing, so Tv_provider_desc wins over backBtn.
      id = R.id.Tv_provider_desc;
      TextView TvProviderDesc = ViewBindings.findChildViewById(rootView, id);
      if (TvProviderDesc == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.pageHeading;
      TextView pageHeading = ViewBindings.findChildViewById(rootView, id);
      if (pageHeading == null) {
        break missingId;
      }

      id = R.id.provider_list;
      RecyclerView providerList = ViewBindings.findChildViewById(rootView, id);
      if (providerList == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException.
      return new ActivityTvproviderBinding((ConstraintLayout) rootView, TvProviderDesc, backBtn,
          pageHeading, providerList, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.melrebex.revolt:id/backBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
