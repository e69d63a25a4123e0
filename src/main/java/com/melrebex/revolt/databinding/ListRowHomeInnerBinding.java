/*
 * Holds typed references to the views of list_row_home_inner, whose root is a CardView. inflate
 * builds the layout, adds it to a parent only when asked, and passes the root to bind. bind looks
 * up each required child by id in a fixed order and either builds the instance or throws, naming
 * the first id it could not find. The root is exposed through getRoot and also as containerItem.
 * Instances share no state, and their fields never change after construction.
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

public final class ListRowHomeInnerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomPart;

  @NonNull
  public final CardView containerItem;

  @NonNull
  public final ImageView homeInnerListBgImg;

  @NonNull
  public final ImageView homeInnerListBottomThreeDotIcon;

  @NonNull
  public final TextView homeInnerListBottomWatchText;

  @NonNull
  public final TextView homeInnerListContentDescription;

  @NonNull
  public final TextView homeInnerListContentTitle;

  @NonNull
  public final ImageView homeInnerListTitleThumbnail;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View trendingContentBottomGradient;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ListRowHomeInnerBinding(@NonNull CardView rootView, @NonNull LinearLayout bottomPart,
      @NonNull CardView containerItem, @NonNull ImageView homeInnerListBgImg,
      @NonNull ImageView homeInnerListBottomThreeDotIcon,
      @NonNull TextView homeInnerListBottomWatchText,
      @NonNull TextView homeInnerListContentDescription,
      @NonNull TextView homeInnerListContentTitle, @NonNull ImageView homeInnerListTitleThumbnail,
      @NonNull View trendingContentBottomGradient) {
    this.rootView = rootView;
    this.bottomPart = bottomPart;
    this.containerItem = containerItem;
    this.homeInnerListBgImg = homeInnerListBgImg;
    this.homeInnerListBottomThreeDotIcon = homeInnerListBottomThreeDotIcon;
    this.homeInnerListBottomWatchText = homeInnerListBottomWatchText;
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
  public static ListRowHomeInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowHomeInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a non-null parent still supplies matching layout
    // params, and addView below attaches only on request. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_row_home_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView for the casts to succeed; otherwise a ClassCastException is raised
   * once the lookups reach the containerItem cast.
   */
  @NonNull
  public static ListRowHomeInnerBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error below.
    int id;
    // Checks run from bottomPart to trendingContentBottomGradient. If both home_inner_list_bg_img
    // and trending_content_bottom_gradient are absent, only home_inner_list_bg_img is reported.
    missingId: {
      id = R.id.bottomPart;
      LinearLayout bottomPart = ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      // containerItem is the root itself, so it is cast rather than searched for;
      // findChildViewById looks only among the root's descendants.
      CardView containerItem = (CardView) rootView;

      id = R.id.home_inner_list_bg_img;
      ImageView homeInnerListBgImg = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerListBgImg == null) {
        break missingId;
      }

      id = R.id.home_inner_list_bottom_three_dot_icon;
      ImageView homeInnerListBottomThreeDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerListBottomThreeDotIcon == null) {
        break missingId;
      }

      id = R.id.home_inner_list_bottom_watch_text;
      TextView homeInnerListBottomWatchText = ViewBindings.findChildViewById(rootView, id);
      if (homeInnerListBottomWatchText == null) {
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

      // Reached only when every lookup succeeded, so the constructor's non-null annotations hold.
      return new ListRowHomeInnerBinding((CardView) rootView, bottomPart, containerItem,
          homeInnerListBgImg, homeInnerListBottomThreeDotIcon, homeInnerListBottomWatchText,
          homeInnerListContentDescription, homeInnerListContentTitle, homeInnerListTitleThumbnail,
          trendingContentBottomGradient);
    }
    // getResourceName yields the full name, such as package:id/bottomPart for a missing
    // bottomPart. An id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
