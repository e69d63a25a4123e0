/*
 * Binds the twenty-four views of the ui_center_controls_view layout to typed final fields, so
 * callers can reach them without doing their own id lookups. inflate adds the layout's views
 * straight into the given parent and passes that parent to bind. bind looks up every required id
 * below the parent in a fixed order. It either returns an instance with every field filled or
 * throws a NullPointerException naming the first id it could not find, so no instance holds a
 * missing view.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrebex.revolt.R;

/**
 * The constructor is private, so bind is the only way to get an instance; implementing ViewBinding
 * lets generic code reach the root through getRoot.
 */
public final class UiCenterControlsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each public view field is filled from the id with the matching snake_case name, for example
   * centerBufferIcon from R.id.center_buffer_icon. Each is non-null because bind constructs the
   * object only after all lookups succeed.
   */
  @NonNull
  public final ProgressBar centerBufferIcon;

  @NonNull
  public final ImageView centerCastImg;

  @NonNull
  public final TextView centerCastStatusTv;

  @NonNull
  public final ImageView centerCloseImg;

  @NonNull
  public final ProgressBar centerConnectingProgress;

  @NonNull
  public final LinearLayout centerConnectingToContainer;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final TextView centerDescriptionTxt;

  @NonNull
  public final ImageView centerEnterFullscreenBtn;

  @NonNull
  public final ImageView centerExitFullscreenBtn;

  @NonNull
  public final ImageView centerForwardBtn;

  @NonNull
  public final FrameLayout centerFullscreenContainer;

  @NonNull
  public final ImageView centerNextPlaylistItemBtn;

  @NonNull
  public final ImageView centerPauseBtn;

  @NonNull
  public final ImageView centerPipBtn;

  @NonNull
  public final ImageView centerPlayBtn;

  @NonNull
  public final ImageView centerPreviousPlaylistItemBtn;

  @NonNull
  public final ImageView centerRepeatBtn;

  @NonNull
  public final ImageView centerRewindBtn;

  @NonNull
  public final TextView centerTitleTxt;

  @NonNull
  public final ImageView controlbarCaptionsBtns;

  @NonNull
  public final ImageView jwCloseImg;

  /**
   * The two Guideline fields are required like every other view, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline titleGuidelineLeft;

  @NonNull
  public final Guideline titleGuidelineRight;

  /**
   * Takes the already-checked views in the same order bind finds them and only stores them; a new
   * view has to be added to the fields, this constructor and bind together.
   */
  private UiCenterControlsViewBinding(@NonNull View rootView,
      @NonNull ProgressBar centerBufferIcon, @NonNull ImageView centerCastImg,
      @NonNull TextView centerCastStatusTv, @NonNull ImageView centerCloseImg,
      @NonNull ProgressBar centerConnectingProgress,
      @NonNull LinearLayout centerConnectingToContainer, @NonNull FrameLayout centerContainer,
      @NonNull TextView centerDescriptionTxt, @NonNull ImageView centerEnterFullscreenBtn,
      @NonNull ImageView centerExitFullscreenBtn, @NonNull ImageView centerForwardBtn,
      @NonNull FrameLayout centerFullscreenContainer,
      @NonNull ImageView centerNextPlaylistItemBtn, @NonNull ImageView centerPauseBtn,
      @NonNull ImageView centerPipBtn, @NonNull ImageView centerPlayBtn,
      @NonNull ImageView centerPreviousPlaylistItemBtn, @NonNull ImageView centerRepeatBtn,
      @NonNull ImageView centerRewindBtn, @NonNull TextView centerTitleTxt,
      @NonNull ImageView controlbarCaptionsBtns, @NonNull ImageView jwCloseImg,
      @NonNull Guideline titleGuidelineLeft, @NonNull Guideline titleGuidelineRight) {
    this.rootView = rootView;
    this.centerBufferIcon = centerBufferIcon;
    this.centerCastImg = centerCastImg;
    this.centerCastStatusTv = centerCastStatusTv;
    this.centerCloseImg = centerCloseImg;
    this.centerConnectingProgress = centerConnectingProgress;
    this.centerConnectingToContainer = centerConnectingToContainer;
    this.centerContainer = centerContainer;
    this.centerDescriptionTxt = centerDescriptionTxt;
    this.centerEnterFullscreenBtn = centerEnterFullscreenBtn;
    this.centerExitFullscreenBtn = centerExitFullscreenBtn;
    this.centerForwardBtn = centerForwardBtn;
    this.centerFullscreenContainer = centerFullscreenContainer;
    this.centerNextPlaylistItemBtn = centerNextPlaylistItemBtn;
    this.centerPauseBtn = centerPauseBtn;
    this.centerPipBtn = centerPipBtn;
    this.centerPlayBtn = centerPlayBtn;
    this.centerPreviousPlaylistItemBtn = centerPreviousPlaylistItemBtn;
    this.centerRepeatBtn = centerRepeatBtn;
    this.centerRewindBtn = centerRewindBtn;
    this.centerTitleTxt = centerTitleTxt;
    this.controlbarCaptionsBtns = controlbarCaptionsBtns;
    this.jwCloseImg = jwCloseImg;
    this.titleGuidelineLeft = titleGuidelineLeft;
    this.titleGuidelineRight = titleGuidelineRight;
  }

  /**
   * Returns the view passed to bind, so after inflate this is the caller's parent ViewGroup, not a
   * view this layout created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCenterControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before any
    // inflation; the parent is required because the layout's views are attached into it directly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views at once; the returned view is not used
    // because bind then searches the parent itself.
    inflater.inflate(R.layout.ui_center_controls_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UiCenterControlsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is cast at assignment, so a view
      // with this id but another class throws ClassCastException instead of leaving the block.
      id = R.id.center_buffer_icon;
      ProgressBar centerBufferIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerBufferIcon == null) {
        break missingId;
      }

      // Each step stores its id before the lookup so a break leaves the failing id behind. For
      // example, if center_buffer_icon is found but center_cast_img is not, id equals
      // R.id.center_cast_img when the block is left, and no later id is checked.
      id = R.id.center_cast_img;
      ImageView centerCastImg = ViewBindings.findChildViewById(rootView, id);
      if (centerCastImg == null) {
        break missingId;
      }

      id = R.id.center_cast_status_tv;
      TextView centerCastStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (centerCastStatusTv == null) {
        break missingId;
      }

      id = R.id.center_close_img;
      ImageView centerCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (centerCloseImg == null) {
        break missingId;
      }

      id = R.id.center_connecting_progress;
      ProgressBar centerConnectingProgress = ViewBindings.findChildViewById(rootView, id);
      if (centerConnectingProgress == null) {
        break missingId;
      }

      id = R.id.center_connecting_to_container;
      LinearLayout centerConnectingToContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerConnectingToContainer == null) {
        break missingId;
      }

      id = R.id.center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.center_description_txt;
      TextView centerDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (centerDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.center_enter_fullscreen_btn;
      ImageView centerEnterFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerEnterFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.center_exit_fullscreen_btn;
      ImageView centerExitFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerExitFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.center_forward_btn;
      ImageView centerForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerForwardBtn == null) {
        break missingId;
      }

      id = R.id.center_fullscreen_container;
      FrameLayout centerFullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerFullscreenContainer == null) {
        break missingId;
      }

      id = R.id.center_next_playlist_item_btn;
      ImageView centerNextPlaylistItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerNextPlaylistItemBtn == null) {
        break missingId;
      }

      id = R.id.center_pause_btn;
      ImageView centerPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerPauseBtn == null) {
        break missingId;
      }

      id = R.id.center_pip_btn;
      ImageView centerPipBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerPipBtn == null) {
        break missingId;
      }

      id = R.id.center_play_btn;
      ImageView centerPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerPlayBtn == null) {
        break missingId;
      }

      id = R.id.center_previous_playlist_item_btn;
      ImageView centerPreviousPlaylistItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerPreviousPlaylistItemBtn == null) {
        break missingId;
      }

      id = R.id.center_repeat_btn;
      ImageView centerRepeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerRepeatBtn == null) {
        break missingId;
      }

      id = R.id.center_rewind_btn;
      ImageView centerRewindBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerRewindBtn == null) {
        break missingId;
      }

      id = R.id.center_title_txt;
      TextView centerTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleTxt == null) {
        break missingId;
      }

      id = R.id.controlbar_captions_btns;
      ImageView controlbarCaptionsBtns = ViewBindings.findChildViewById(rootView, id);
      if (controlbarCaptionsBtns == null) {
        break missingId;
      }

      // As with every step, the position of this lookup only decides which id gets reported when
      // several views are missing at once.
      id = R.id.jw_close_img;
      ImageView jwCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (jwCloseImg == null) {
        break missingId;
      }

      id = R.id.title_guideline_left;
      Guideline titleGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.title_guideline_right;
      Guideline titleGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (titleGuidelineRight == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views of the declared types.
      return new UiCenterControlsViewBinding(rootView, centerBufferIcon, centerCastImg,
          centerCastStatusTv, centerCloseImg, centerConnectingProgress, centerConnectingToContainer,
          centerContainer, centerDescriptionTxt, centerEnterFullscreenBtn, centerExitFullscreenBtn,
          centerForwardBtn, centerFullscreenContainer, centerNextPlaylistItemBtn, centerPauseBtn,
          centerPipBtn, centerPlayBtn, centerPreviousPlaylistItemBtn, centerRepeatBtn,
          centerRewindBtn, centerTitleTxt, controlbarCaptionsBtns, jwCloseImg, titleGuidelineLeft,
          titleGuidelineRight);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message ends with, for example, id/center_cast_img instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
