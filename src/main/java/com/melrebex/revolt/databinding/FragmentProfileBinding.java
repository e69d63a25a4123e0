/*
 * View-binding holder for the profile layout, whose ConstraintLayout root contains 27 required
 * views, including two RecyclerViews, two ScrollViews, a Guideline and a progress indicator.
 * inflate inflates R.layout.fragment_profile without attaching, adds the root to the parent only
 * when asked, and passes it to bind. bind resolves the ids one at a time in a labeled block,
 * keeping the current id in a local, and builds the holder only when all are found; otherwise it
 * throws a NullPointerException naming the first absent id. The constructor just stores the found
 * views, so every field is non-null once a binding exists.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melrebex.revolt.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Not public; callers reach the root through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bulkDeleteBtn;

  @NonNull
  public final TextView deleteBtnText;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final RecyclerView downloadRecyclerView;

  @NonNull
  public final AppCompatImageView editImageView;

  @NonNull
  public final ScrollView emptyState;

  @NonNull
  public final AppCompatImageView emptyStateIcon;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateTitleTv;

  @NonNull
  public final TextView emptyStateTrackSeriesTv;

  @NonNull
  public final AppCompatButton findContentBtn;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView myListBtn;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout profileDetailsLayout;

  @NonNull
  public final AppCompatTextView profileLetters;

  @NonNull
  public final LinearLayout profileLettersLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAllTxt;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final AppCompatButton signInBtn;

  @NonNull
  public final ScrollView signInLayout;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final LinearLayout verifyAccountLayout;

  @NonNull
  public final AppCompatTextView verifyAccountText;

  /**
   * Parameters follow the same alphabetical order as the fields and the call in bind; same-typed
   * neighbours, such as deleteBtnText and downloadBtn (both TextView), mean a reordering mistake
   * still compiles and silently binds the wrong view.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bulkDeleteBtn, @NonNull TextView deleteBtnText, @NonNull TextView downloadBtn,
      @NonNull RecyclerView downloadRecyclerView, @NonNull AppCompatImageView editImageView,
      @NonNull ScrollView emptyState, @NonNull AppCompatImageView emptyStateIcon,
      @NonNull ConstraintLayout emptyStateLayout, @NonNull TextView emptyStateTitleTv,
      @NonNull TextView emptyStateTrackSeriesTv, @NonNull AppCompatButton findContentBtn,
      @NonNull Guideline guideline2, @NonNull TextView myListBtn, @NonNull TextView pageTitle,
      @NonNull LinearLayout profileDetailsLayout, @NonNull AppCompatTextView profileLetters,
      @NonNull LinearLayout profileLettersLayout, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectAllTxt,
      @NonNull ImageView settingButton, @NonNull AppCompatButton signInBtn,
      @NonNull ScrollView signInLayout, @NonNull AppCompatImageView userImage,
      @NonNull AppCompatTextView userName, @NonNull LinearLayout verifyAccountLayout,
      @NonNull AppCompatTextView verifyAccountText) {
    this.rootView = rootView;
    this.bulkDeleteBtn = bulkDeleteBtn;
    this.deleteBtnText = deleteBtnText;
    this.downloadBtn = downloadBtn;
    this.downloadRecyclerView = downloadRecyclerView;
    this.editImageView = editImageView;
    this.emptyState = emptyState;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateTitleTv = emptyStateTitleTv;
    this.emptyStateTrackSeriesTv = emptyStateTrackSeriesTv;
    this.findContentBtn = findContentBtn;
    this.guideline2 = guideline2;
    this.myListBtn = myListBtn;
    this.pageTitle = pageTitle;
    this.profileDetailsLayout = profileDetailsLayout;
    this.profileLetters = profileLetters;
    this.profileLettersLayout = profileLettersLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.selectAllTxt = selectAllTxt;
    this.settingButton = settingButton;
    this.signInBtn = signInBtn;
    this.signInLayout = signInLayout;
    this.userImage = userImage;
    this.userName = userName;
    this.verifyAccountLayout = verifyAccountLayout;
    this.verifyAccountText = verifyAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so inflate returns the layout root
    // itself; parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Adds the root only on request; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so when several views are absent, say myListBtn
      // and userName, the error names myListBtn because it is checked first.
      id = R.id.bulkDeleteBtn;
      // findChildViewById searches rootView's descendants, skipping rootView itself; its result is
      // cast to CardView on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id error.
      CardView bulkDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (bulkDeleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtnText;
      TextView deleteBtnText = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnText == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadRecyclerView;
      RecyclerView downloadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecyclerView == null) {
        break missingId;
      }

      id = R.id.editImageView;
      AppCompatImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ScrollView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // Resource ids mix underscored and camel-case names, while the fields are all camel case;
      // the error message uses the resource form, such as empty_state_icon, which is the name to
      // search for in the layout.
      id = R.id.empty_state_icon;
      AppCompatImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_titleTv;
      TextView emptyStateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleTv == null) {
        break missingId;
      }

      id = R.id.empty_state_trackSeriesTv;
      TextView emptyStateTrackSeriesTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTrackSeriesTv == null) {
        break missingId;
      }

      id = R.id.find_content_btn;
      AppCompatButton findContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (findContentBtn == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout positioning helper, yet it is still required here, so
      // removing it from the layout makes bind throw.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.myListBtn;
      TextView myListBtn = ViewBindings.findChildViewById(rootView, id);
      if (myListBtn == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.profileDetailsLayout;
      LinearLayout profileDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLayout == null) {
        break missingId;
      }

      id = R.id.profileLetters;
      AppCompatTextView profileLetters = ViewBindings.findChildViewById(rootView, id);
      if (profileLetters == null) {
        break missingId;
      }

      id = R.id.profileLettersLayout;
      LinearLayout profileLettersLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLettersLayout == null) {
        break missingId;
      }

      // R.id.progressBar is the same constant the privacy-policy binding uses; the lookup is
      // scoped to this rootView, so sharing the id across layouts causes no clash.
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // recyclerView and downloadRecyclerView are both RecyclerViews, told apart only by id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAllTxt;
      TextView selectAllTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTxt == null) {
        break missingId;
      }

      // settingButton is typed as plain ImageView, so an AppCompatImageView under this id also
      // passes the cast, while userImage below requires AppCompatImageView.
      id = R.id.settingButton;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      AppCompatButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      // signInLayout and emptyState are both ScrollViews, separate from the ConstraintLayout
      // emptyStateLayout found earlier.
      id = R.id.signInLayout;
      ScrollView signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verifyAccountLayout;
      LinearLayout verifyAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountLayout == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 27 lookups succeeded.
      id = R.id.verifyAccountText;
      AppCompatTextView verifyAccountText = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; another root type throws ClassCastException
      // here, after every child was found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, bulkDeleteBtn, deleteBtnText,
          downloadBtn, downloadRecyclerView, editImageView, emptyState, emptyStateIcon,
          emptyStateLayout, emptyStateTitleTv, emptyStateTrackSeriesTv, findContentBtn, guideline2,
          myListBtn, pageTitle, profileDetailsLayout, profileLetters, profileLettersLayout,
          progressBar, recyclerView, selectAllTxt, settingButton, signInBtn, signInLayout,
          userImage, userName, verifyAccountLayout, verifyAccountText);
    }
    // id holds the id whose lookup just failed, because each step assigns id before searching;
    // getResourceName turns it into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended, for
    // example ending in id/userName when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
