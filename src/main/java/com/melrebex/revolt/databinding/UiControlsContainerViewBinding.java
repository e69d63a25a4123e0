/*
 * Binds the views of the ui_controls_container_view layout for direct typed access. inflate() adds
 * the layout's contents straight into a caller-supplied parent, and bind() then searches that
 * parent for seventeen views by id, stopping at the first one that is missing. If every lookup
 * succeeds, one immutable instance holds all the references. Its root is the caller's parent, not
 * a view created by this layout.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.LogoView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.SideSeekView;
import com.jwplayer.ui.views.VastAdsView;
import com.melrebex.revolt.R;

/**
 * Instances can only come from bind(), so every public field is guaranteed non-null once an
 * instance exists.
 */
public final class UiControlsContainerViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind(); after inflate() it is the caller's parent container, so
   * getRoot() returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CastingMenuView containerCastingMenuView;

  @NonNull
  public final CenterControlsView containerCenterControlsView;

  @NonNull
  public final ChaptersView containerChaptersView;

  @NonNull
  public final ControlbarView containerControlbarView;

  @NonNull
  public final ErrorView containerErrorView;

  @NonNull
  public final LogoView containerLogoView;

  @NonNull
  public final MenuView containerMenuView;

  @NonNull
  public final NextUpView containerNextupView;

  @NonNull
  public final OverlayView containerOverlayView;

  @NonNull
  public final PlaylistView containerPlaylistView;

  @NonNull
  public final SideSeekView containerSideSeekView;

  @NonNull
  public final FrameLayout containerSubtitles;

  @NonNull
  public final VastAdsView containerVastView;

  @NonNull
  public final ConstraintLayout controlsContainerView;

  @NonNull
  public final Guideline nextupContainerGuidelineLeft;

  @NonNull
  public final Guideline nextupContainerGuidelineRight;

  @NonNull
  public final Guideline nextupContainnerGuidelineTop;

  /**
   * Private so that no instance can hold a partially resolved set of views; bind() calls this only
   * after all seventeen lookups have returned non-null.
   */
  private UiControlsContainerViewBinding(@NonNull View rootView,
      @NonNull CastingMenuView containerCastingMenuView,
      @NonNull CenterControlsView containerCenterControlsView,
      @NonNull ChaptersView containerChaptersView, @NonNull ControlbarView containerControlbarView,
      @NonNull ErrorView containerErrorView, @NonNull LogoView containerLogoView,
      @NonNull MenuView containerMenuView, @NonNull NextUpView containerNextupView,
      @NonNull OverlayView containerOverlayView, @NonNull PlaylistView containerPlaylistView,
      @NonNull SideSeekView containerSideSeekView, @NonNull FrameLayout containerSubtitles,
      @NonNull VastAdsView containerVastView, @NonNull ConstraintLayout controlsContainerView,
      @NonNull Guideline nextupContainerGuidelineLeft,
      @NonNull Guideline nextupContainerGuidelineRight,
      @NonNull Guideline nextupContainnerGuidelineTop) {
    this.rootView = rootView;
    this.containerCastingMenuView = containerCastingMenuView;
    this.containerCenterControlsView = containerCenterControlsView;
    this.containerChaptersView = containerChaptersView;
    this.containerControlbarView = containerControlbarView;
    this.containerErrorView = containerErrorView;
    this.containerLogoView = containerLogoView;
    this.containerMenuView = containerMenuView;
    this.containerNextupView = containerNextupView;
    this.containerOverlayView = containerOverlayView;
    this.containerPlaylistView = containerPlaylistView;
    this.containerSideSeekView = containerSideSeekView;
    this.containerSubtitles = containerSubtitles;
    this.containerVastView = containerVastView;
    this.controlsContainerView = controlsContainerView;
    this.nextupContainerGuidelineLeft = nextupContainerGuidelineLeft;
    this.nextupContainerGuidelineRight = nextupContainerGuidelineRight;
    this.nextupContainnerGuidelineTop = nextupContainnerGuidelineTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is inflated into it and the parent then serves as
   * the search root; there is no overload that inflates detached.
   */
  @NonNull
  public static UiControlsContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the name "parent", before the inflater or bind() could
    // fail with a less clear error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to that
    // parent. The returned view is ignored because the lookups below run against the parent.
    inflater.inflate(R.layout.ui_controls_container_view, parent);
    // The search root is the whole parent. If the parent already held another view with one of
    // these ids, the lookup could return that view rather than the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static UiControlsContainerViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the error path knows which view
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only the return at
    // the end of the block leaves the method normally, so lookups run in field order and stop at
    // the first failure.
    missingId: {
      id = R.id.container_casting_menu_view;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. That null is what sends control to the error path.
      CastingMenuView containerCastingMenuView = ViewBindings.findChildViewById(rootView, id);
      if (containerCastingMenuView == null) {
        break missingId;
      }

      id = R.id.container_center_controls_view;
      CenterControlsView containerCenterControlsView = ViewBindings.findChildViewById(rootView, id);
      if (containerCenterControlsView == null) {
        break missingId;
      }

      id = R.id.container_chapters_view;
      ChaptersView containerChaptersView = ViewBindings.findChildViewById(rootView, id);
      if (containerChaptersView == null) {
        break missingId;
      }

      id = R.id.container_controlbar_view;
      ControlbarView containerControlbarView = ViewBindings.findChildViewById(rootView, id);
      if (containerControlbarView == null) {
        break missingId;
      }

      id = R.id.container_error_view;
      ErrorView containerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (containerErrorView == null) {
        break missingId;
      }

      id = R.id.container_logo_view;
      LogoView containerLogoView = ViewBindings.findChildViewById(rootView, id);
      if (containerLogoView == null) {
        break missingId;
      }

      id = R.id.container_menu_view;
      MenuView containerMenuView = ViewBindings.findChildViewById(rootView, id);
      if (containerMenuView == null) {
        break missingId;
      }

      id = R.id.container_nextup_view;
      NextUpView containerNextupView = ViewBindings.findChildViewById(rootView, id);
      if (containerNextupView == null) {
        break missingId;
      }

      id = R.id.container_overlay_view;
      OverlayView containerOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlayView == null) {
        break missingId;
      }

      id = R.id.container_playlist_view;
      PlaylistView containerPlaylistView = ViewBindings.findChildViewById(rootView, id);
      if (containerPlaylistView == null) {
        break missingId;
      }

      id = R.id.container_side_seek_view;
      SideSeekView containerSideSeekView = ViewBindings.findChildViewById(rootView, id);
      if (containerSideSeekView == null) {
        break missingId;
      }

      id = R.id.container_subtitles;
      FrameLayout containerSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (containerSubtitles == null) {
        break missingId;
      }

      id = R.id.container_vast_view;
      VastAdsView containerVastView = ViewBindings.findChildViewById(rootView, id);
      if (containerVastView == null) {
        break missingId;
      }

      // Unlike in layouts with their own root, the constraint container is found as a descendant
      // here, because rootView is the caller's parent and not this layout's top view.
      id = R.id.controls_container_view;
      ConstraintLayout controlsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainerView == null) {
        break missingId;
      }

      id = R.id.nextup_container_guideline_left;
      Guideline nextupContainerGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (nextupContainerGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.nextup_container_guideline_right;
      Guideline nextupContainerGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (nextupContainerGuidelineRight == null) {
        break missingId;
      }

      // The id spelling must match the layout resource exactly; renaming it on only one side makes
      // this lookup fail at runtime.
      id = R.id.nextup_containner_guideline_top;
      Guideline nextupContainnerGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (nextupContainnerGuidelineTop == null) {
        break missingId;
      }

      // Reached only when all seventeen references are non-null; rootView is passed through as the
      // binding's root.
      return new UiControlsContainerViewBinding(rootView, containerCastingMenuView,
          containerCenterControlsView, containerChaptersView, containerControlbarView,
          containerErrorView, containerLogoView, containerMenuView, containerNextupView,
          containerOverlayView, containerPlaylistView, containerSideSeekView, containerSubtitles,
          containerVastView, controlsContainerView, nextupContainerGuidelineLeft,
          nextupContainerGuidelineRight, nextupContainnerGuidelineTop);
    }
    // getResourceName gives the full package:type/entry name. For example, if the chapters lookup
    // fails, id still holds R.id.container_chapters_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
