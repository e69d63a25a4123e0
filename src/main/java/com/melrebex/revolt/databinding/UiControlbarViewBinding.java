/*
 * Binds the twenty views of the ui_controlbar_view layout to typed final fields, among them a
 * CueMarkerSeekbar, a ShapeableImageView and three AccessibilityDisabledTextView fields. inflate
 * attaches the layout's views directly under the caller's parent and passes that parent to bind,
 * which resolves every id beneath it in a fixed order. bind returns an instance only when all
 * twenty views exist with the declared types; otherwise it throws, naming the first missing id.
 * The binding keeps no state beyond these references, so calling bind again on the same parent
 * returns a new holder over the same views.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jwplayer.ui.views.AccessibilityDisabledTextView;
import com.jwplayer.ui.views.CueMarkerSeekbar;
import com.melrebex.revolt.R;

/**
 * The private constructor means instances come only from bind or inflate; getRoot fulfils the
 * ViewBinding contract.
 */
public final class UiControlbarViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which is the caller's parent ViewGroup when the binding comes
   * from inflate.
   */
  @NonNull
  private final View rootView;

  /**
   * Field names mirror their ids in camelCase, for example controlbarSeekbar from
   * R.id.controlbar_seekbar. Every field is final and set once to a non-null view.
   */
  @NonNull
  public final ImageView controlbarCaptionsBtn;

  @NonNull
  public final LinearLayout controlbarChapterContainer;

  @NonNull
  public final TextView controlbarChapterTooltipTxt;

  @NonNull
  public final TextView controlbarChapterTxt;

  @NonNull
  public final ImageView controlbarEnterFullscreenBtn;

  @NonNull
  public final ImageView controlbarExitFullscreenBtn;

  @NonNull
  public final LinearLayout controlbarLeftContainer;

  /**
   * controlbarLiveBtn and controlbarLiveBtnHandler are separate RadioButtons with separate ids,
   * and bind fails if either one is missing.
   */
  @NonNull
  public final RadioButton controlbarLiveBtn;

  @NonNull
  public final RadioButton controlbarLiveBtnHandler;

  @NonNull
  public final ImageView controlbarMenuBtn;

  @NonNull
  public final TextView controlbarPlaybackRateTxt;

  @NonNull
  public final ImageView controlbarPlaylistBtn;

  @NonNull
  public final ShapeableImageView controlbarPositionTooltipThumbnail;

  @NonNull
  public final TextView controlbarPositionTooltipThumbnailTxt;

  @NonNull
  public final LinearLayout controlbarRightContainer;

  /**
   * The seekbar and the three timer text fields use classes from an imported UI library, so the
   * layout must declare these classes or subclasses at those ids, or the cast in bind fails.
   */
  @NonNull
  public final CueMarkerSeekbar controlbarSeekbar;

  @NonNull
  public final LinearLayout controlbarTimerContainer;

  @NonNull
  public final AccessibilityDisabledTextView controlbarTimerDurationTxt;

  @NonNull
  public final AccessibilityDisabledTextView controlbarTimerPositionTxt;

  @NonNull
  public final AccessibilityDisabledTextView controlbarTimerSpacerTxt;

  /**
   * Parameter order matches the lookup order in bind; the constructor only stores the references
   * and relies on bind to have rejected nulls.
   */
  private UiControlbarViewBinding(@NonNull View rootView, @NonNull ImageView controlbarCaptionsBtn,
      @NonNull LinearLayout controlbarChapterContainer,
      @NonNull TextView controlbarChapterTooltipTxt, @NonNull TextView controlbarChapterTxt,
      @NonNull ImageView controlbarEnterFullscreenBtn,
      @NonNull ImageView controlbarExitFullscreenBtn,
      @NonNull LinearLayout controlbarLeftContainer, @NonNull RadioButton controlbarLiveBtn,
      @NonNull RadioButton controlbarLiveBtnHandler, @NonNull ImageView controlbarMenuBtn,
      @NonNull TextView controlbarPlaybackRateTxt, @NonNull ImageView controlbarPlaylistBtn,
      @NonNull ShapeableImageView controlbarPositionTooltipThumbnail,
      @NonNull TextView controlbarPositionTooltipThumbnailTxt,
      @NonNull LinearLayout controlbarRightContainer, @NonNull CueMarkerSeekbar controlbarSeekbar,
      @NonNull LinearLayout controlbarTimerContainer,
      @NonNull AccessibilityDisabledTextView controlbarTimerDurationTxt,
      @NonNull AccessibilityDisabledTextView controlbarTimerPositionTxt,
      @NonNull AccessibilityDisabledTextView controlbarTimerSpacerTxt) {
    this.rootView = rootView;
    this.controlbarCaptionsBtn = controlbarCaptionsBtn;
    this.controlbarChapterContainer = controlbarChapterContainer;
    this.controlbarChapterTooltipTxt = controlbarChapterTooltipTxt;
    this.controlbarChapterTxt = controlbarChapterTxt;
    this.controlbarEnterFullscreenBtn = controlbarEnterFullscreenBtn;
    this.controlbarExitFullscreenBtn = controlbarExitFullscreenBtn;
    this.controlbarLeftContainer = controlbarLeftContainer;
    this.controlbarLiveBtn = controlbarLiveBtn;
    this.controlbarLiveBtnHandler = controlbarLiveBtnHandler;
    this.controlbarMenuBtn = controlbarMenuBtn;
    this.controlbarPlaybackRateTxt = controlbarPlaybackRateTxt;
    this.controlbarPlaylistBtn = controlbarPlaylistBtn;
    this.controlbarPositionTooltipThumbnail = controlbarPositionTooltipThumbnail;
    this.controlbarPositionTooltipThumbnailTxt = controlbarPositionTooltipThumbnailTxt;
    this.controlbarRightContainer = controlbarRightContainer;
    this.controlbarSeekbar = controlbarSeekbar;
    this.controlbarTimerContainer = controlbarTimerContainer;
    this.controlbarTimerDurationTxt = controlbarTimerDurationTxt;
    this.controlbarTimerPositionTxt = controlbarTimerPositionTxt;
    this.controlbarTimerSpacerTxt = controlbarTimerSpacerTxt;
  }

  /**
   * After inflate this returns the parent the layout was added to, not a view the layout itself
   * created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiControlbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at run time, so this check fails fast with the message
    // "parent" before any views are inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as root, the inflated views become its children right away; the return value is
    // not needed because bind searches parent next.
    inflater.inflate(R.layout.ui_controlbar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UiControlbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // findChildViewById looks only below rootView and returns null when no child matches. The
      // result is cast to the local's type, so a view of the wrong class throws ClassCastException
      // rather than taking the missing-id path.
      id = R.id.controlbar_captions_btn;
      ImageView controlbarCaptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlbarCaptionsBtn == null) {
        break missingId;
      }

      // Setting id before each lookup is what lets the break report the right view. For example,
      // if controlbar_chapter_container is absent, id holds R.id.controlbar_chapter_container and
      // none of the later lookups run.
      id = R.id.controlbar_chapter_container;
      LinearLayout controlbarChapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlbarChapterContainer == null) {
        break missingId;
      }

      id = R.id.controlbar_chapter_tooltip_txt;
      TextView controlbarChapterTooltipTxt = ViewBindings.findChildViewById(rootView, id);
      if (controlbarChapterTooltipTxt == null) {
        break missingId;
      }

      id = R.id.controlbar_chapter_txt;
      TextView controlbarChapterTxt = ViewBindings.findChildViewById(rootView, id);
      if (controlbarChapterTxt == null) {
        break missingId;
      }

      id = R.id.controlbar_enter_fullscreen_btn;
      ImageView controlbarEnterFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlbarEnterFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.controlbar_exit_fullscreen_btn;
      ImageView controlbarExitFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlbarExitFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.controlbar_left_container;
      LinearLayout controlbarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlbarLeftContainer == null) {
        break missingId;
      }

      id = R.id.controlbar_live_btn;
      RadioButton controlbarLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlbarLiveBtn == null) {
        break missingId;
      }

      id = R.id.controlbar_live_btn_handler;
      RadioButton controlbarLiveBtnHandler = ViewBindings.findChildViewById(rootView, id);
      if (controlbarLiveBtnHandler == null) {
        break missingId;
      }

      id = R.id.controlbar_menu_btn;
      ImageView controlbarMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlbarMenuBtn == null) {
        break missingId;
      }

      id = R.id.controlbar_playback_rate_txt;
      TextView controlbarPlaybackRateTxt = ViewBindings.findChildViewById(rootView, id);
      if (controlbarPlaybackRateTxt == null) {
        break missingId;
      }

      id = R.id.controlbar_playlist_btn;
      ImageView controlbarPlaylistBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlbarPlaylistBtn == null) {
        break missingId;
      }

      // Needs a ShapeableImageView or a subclass; a plain ImageView at this id fails the cast
      // instead of being reported as missing.
      id = R.id.controlbar_position_tooltip_thumbnail;
      ShapeableImageView controlbarPositionTooltipThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (controlbarPositionTooltipThumbnail == null) {
        break missingId;
      }

      id = R.id.controlbar_position_tooltip_thumbnail_txt;
      TextView controlbarPositionTooltipThumbnailTxt = ViewBindings.findChildViewById(rootView, id);
      if (controlbarPositionTooltipThumbnailTxt == null) {
        break missingId;
      }

      id = R.id.controlbar_right_container;
      LinearLayout controlbarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlbarRightContainer == null) {
        break missingId;
      }

      id = R.id.controlbar_seekbar;
      CueMarkerSeekbar controlbarSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (controlbarSeekbar == null) {
        break missingId;
      }

      id = R.id.controlbar_timer_container;
      LinearLayout controlbarTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlbarTimerContainer == null) {
        break missingId;
      }

      id = R.id.controlbar_timer_duration_txt;
      AccessibilityDisabledTextView controlbarTimerDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (controlbarTimerDurationTxt == null) {
        break missingId;
      }

      id = R.id.controlbar_timer_position_txt;
      AccessibilityDisabledTextView controlbarTimerPositionTxt = ViewBindings.findChildViewById(rootView, id);
      if (controlbarTimerPositionTxt == null) {
        break missingId;
      }

      // This is the last required view; only after this lookup succeeds can the constructor below
      // be reached.
      id = R.id.controlbar_timer_spacer_txt;
      AccessibilityDisabledTextView controlbarTimerSpacerTxt = ViewBindings.findChildViewById(rootView, id);
      if (controlbarTimerSpacerTxt == null) {
        break missingId;
      }

      // Every one of the twenty lookups has returned a non-null view at this point.
      return new UiControlbarViewBinding(rootView, controlbarCaptionsBtn,
          controlbarChapterContainer, controlbarChapterTooltipTxt, controlbarChapterTxt,
          controlbarEnterFullscreenBtn, controlbarExitFullscreenBtn, controlbarLeftContainer,
          controlbarLiveBtn, controlbarLiveBtnHandler, controlbarMenuBtn,
          controlbarPlaybackRateTxt, controlbarPlaylistBtn, controlbarPositionTooltipThumbnail,
          controlbarPositionTooltipThumbnailTxt, controlbarRightContainer, controlbarSeekbar,
          controlbarTimerContainer, controlbarTimerDurationTxt, controlbarTimerPositionTxt,
          controlbarTimerSpacerTxt);
    }
    // getResourceName resolves the numeric id to a readable name of the form package:id/entry for
    // the exception message; no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
