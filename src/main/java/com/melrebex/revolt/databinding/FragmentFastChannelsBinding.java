/*
 * Holds the fragment_fast_channels views through plain view binding, not data binding. It finds
 * the required children by id, including a JWPlayerView and two included layouts, and wraps the
 * included layouts in their own bindings. inflate always inflates detached, adds the root to the
 * parent by hand if asked, and then calls bind. bind fails fast with a NullPointerException naming
 * the first required id it cannot find, so it returns a binding only when all six are present.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jwplayer.pub.view.JWPlayerView;
import com.melrebex.revolt.R;

public final class FragmentFastChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JWPlayerView JWPlayView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final FastChannelSchedulesBinding fastChannelList;

  @NonNull
  public final FastChannelsMetadataItemBinding fastChannelMetadata;

  @NonNull
  public final TextView pageTitle;

  /**
   * Private, so bind is the only way to build an instance, and only after every view has been
   * found.
   */
  private FragmentFastChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull JWPlayerView JWPlayView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout constraint, @NonNull FastChannelSchedulesBinding fastChannelList,
      @NonNull FastChannelsMetadataItemBinding fastChannelMetadata, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.JWPlayView = JWPlayView;
    this.appBar = appBar;
    this.constraint = constraint;
    this.fastChannelList = fastChannelList;
    this.fastChannelMetadata = fastChannelMetadata;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which stays separate from the constraint field.
    return rootView;
  }

  @NonNull
  public static FragmentFastChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent supplies only layout params. Any attaching
    // happens next, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_fast_channels, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastChannelsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores id before its lookup, so breaking out leaves id set to the
    // first required view that was not found.
    missingId: {
      id = R.id.JWPlayView;
      JWPlayerView JWPlayView = ViewBindings.findChildViewById(rootView, id);
      if (JWPlayView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.fastChannelList;
      View fastChannelList = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelList == null) {
        break missingId;
      }
      // The included layout is bound through its own class, which checks its own required
      // children.
      FastChannelSchedulesBinding binding_fastChannelList = FastChannelSchedulesBinding.bind(fastChannelList);

      id = R.id.fastChannelMetadata;
      View fastChannelMetadata = ViewBindings.findChildViewById(rootView, id);
      if (fastChannelMetadata == null) {
        break missingId;
      }
      // Same pattern as fastChannelList: the included view is found by id first, then handed to
      // its own binding's bind.
      FastChannelsMetadataItemBinding binding_fastChannelMetadata = FastChannelsMetadataItemBinding.bind(fastChannelMetadata);

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentFastChannelsBinding((ConstraintLayout) rootView, JWPlayView, appBar,
          constraint, binding_fastChannelList, binding_fastChannelMetadata, pageTitle);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
