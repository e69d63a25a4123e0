/*
 * Holds typed handles for the individual video row. The row contains a ConstraintLayout container,
 * a thumbnail image and a progress indicator. It also has title, season, description, year and
 * rating text views, plus noOfSeasonsTv and episodeTrt, three dot images and a more icon. The
 * protected constructor receives these fourteen views already cast by the concrete subclass. The
 * static inflate and bind methods go through DataBindingUtil's default component and
 * ViewDataBinding with the list_row_individual_video layout.
 */
package com.melrebex.revolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

@SuppressWarnings("unchecked")
public abstract class ListRowIndividualVideoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView descriptionTextView;

    @NonNull
    public final android.widget.ImageView episodeDotIv;

    @NonNull
    public final android.widget.TextView episodeTrt;

    /**
     * The row's outermost container; the implementation fills it from slot 0 of the mapped views,
     * which is the root itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout listRowItem;

    @NonNull
    public final android.widget.ImageView moreIv;

    @NonNull
    public final android.widget.TextView noOfSeasonsTv;

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;

    @NonNull
    public final android.widget.TextView seasonTextView;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView titleImage;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.ImageView trtDotIv;

    @NonNull
    public final android.widget.TextView tvRating;

    @NonNull
    public final android.widget.ImageView yearDotIv;

    @NonNull
    public final android.widget.TextView yearTextView;

    /**
     * Arguments must follow this alphabetical field order. Seven parameters are TextView and four
     * are ImageView, so swapping two of the same type still compiles but points a field at the
     * wrong view.
     */
    protected ListRowIndividualVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView descriptionTextView, android.widget.ImageView episodeDotIv,
        android.widget.TextView episodeTrt,
        androidx.constraintlayout.widget.ConstraintLayout listRowItem,
        android.widget.ImageView moreIv, android.widget.TextView noOfSeasonsTv,
        com.google.android.material.progressindicator.CircularProgressIndicator progressBar,
        android.widget.TextView seasonTextView,
        com.google.android.material.imageview.ShapeableImageView titleImage,
        android.widget.TextView titleTv, android.widget.ImageView trtDotIv,
        android.widget.TextView tvRating, android.widget.ImageView yearDotIv,
        android.widget.TextView yearTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionTextView = descriptionTextView;
        this.episodeDotIv = episodeDotIv;
        this.episodeTrt = episodeTrt;
        this.listRowItem = listRowItem;
        this.moreIv = moreIv;
        this.noOfSeasonsTv = noOfSeasonsTv;
        this.progressBar = progressBar;
        this.seasonTextView = seasonTextView;
        this.titleImage = titleImage;
        this.titleTv = titleTv;
        this.trtDotIv = trtDotIv;
        this.tvRating = tvRating;
        this.yearDotIv = yearDotIv;
        this.yearTextView = yearTextView;
    }

    @NonNull
    public static ListRowIndividualVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowIndividualVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the row is added to root, so root must be non-null; when
        // false, the row is returned detached and root only supplies layout parameters.
        return ViewDataBinding.<ListRowIndividualVideoBinding>inflateInternal(inflater, R.layout.list_row_individual_video, root, attachToRoot, component);
    }

    @NonNull
    public static ListRowIndividualVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowIndividualVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, which leaves the root's layout_ attributes unapplied until a
        // container adds the row.
        return ViewDataBinding.<ListRowIndividualVideoBinding>inflateInternal(inflater, R.layout.list_row_individual_video, null, false, component);
    }

    public static ListRowIndividualVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ListRowIndividualVideoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Delegates to ViewDataBinding with this layout id and casts the result, which assumes the
        // view was inflated from list_row_individual_video.
        return (ListRowIndividualVideoBinding)bind(component, view, R.layout.list_row_individual_video);
    }
}
