/*
 * Binds the list_row_latest row, whose root is a CardView, to typed fields using plain view
 * binding instead of a data binding class. inflate creates the view from list_row_latest and hands
 * it to bind. bind looks up six required children by id in a fixed order. It either builds the
 * binding or throws, naming the first id it could not find. Apart from the final view references,
 * the binding keeps no state.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

public final class ListRowLatestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomPart;

  @NonNull
  public final ImageView homeInnerListBgImg;

  @NonNull
  public final TextView homeInnerListContentDescription;

  @NonNull
  public final TextView homeInnerListContentTitle;

  @NonNull
  public final ImageView homeInnerListTitleThumbnail;

  @NonNull
  public final View trendingContentBottomGradient;

  private ListRowLatestBinding(@NonNull CardView rootView, @NonNull LinearLayout bottomPart,
      @NonNull ImageView homeInnerListBgImg,
      @NonNull TextView homeInnerListContentDescription,
      @NonNull TextView homeInnerListContentTitle,
      @NonNull ImageView homeInnerListTitleThumbnail,
      @NonNull View trendingContentBottomGradient) {
    this.rootView = rootView;
    this.bottomPart = bottomPart;
    this.homeInnerListBgImg = homeInnerListBgImg;
    this.homeInnerListContentDescription = homeInnerListContentDescription;
    this.homeInnerListContentTitle = homeInnerListContentTitle;
    this.homeInnerListTitleThumbnail = homeInnerListTitleThumbnail;
    this.trendingContentBottomGradient = trendingContentBottomGradient;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the row is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the row itself rather
    // than the parent; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.list_row_latest, parent, false);
    if (attachToParent) {
      // This is a manual attach, so parent must be non-null whenever attachToParent is true, or
      // the call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowLatestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below while id
    // still holds the missing view's id; if all six lookups succeed, the return inside the block
    // skips that path.
    missingId: {
      id = R.id.bottomPart;
      LinearLayout bottomPart = ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      id = R.id.home_inner_list_bg_img;
      ImageView homeInnerListBgImg = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerListBgImg == null) {
        break missingId;
      }

      id = R.id.home_inner_list_content_description;
      TextView homeInnerListContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerListContentDescription == null) {
        break missingId;
      }

      id = R.id.home_inner_list_content_title;
      TextView homeInnerListContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerListContentTitle == null) {
        break missingId;
      }

      id = R.id.home_inner_list_title_thumbnail;
      ImageView homeInnerListTitleThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerListTitleThumbnail == null) {
        break missingId;
      }

      id = R.id.trending_content_bottom_gradient;
      View trendingContentBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (trendingContentBottomGradient == null) {
        break missingId;
      }

      // The cast requires rootView to be a CardView; any other root type throws ClassCastException
      // here even when all the children exist.
      return new ListRowLatestBinding((CardView) rootView, bottomPart, homeInnerListBgImg,
          homeInnerListContentDescription, homeInnerListContentTitle, homeInnerListTitleThumbnail,
          trendingContentBottomGradient);
    }
    // getResourceName turns the id into its package:type/entry form, so a missing bottomPart, for
    // example, yields a message ending in id/bottomPart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
