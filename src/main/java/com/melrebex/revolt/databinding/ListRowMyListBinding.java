/*
 * Declares typed handles for the my-list row and the static factories that create them from
 * list_row_my_list. The row has seventeen views: three ConstraintLayouts including
 * parentContainer, a RecyclerView, dropDownIv and dropDownLayout, a radio button, a thumbnail with
 * a progress indicator, and several text views. The concrete subclass passes these views to the
 * protected constructor, which stores each one in a final field. The component-free inflate and
 * bind methods forward DataBindingUtil's default component to the deprecated Object-typed
 * overloads, which call ViewDataBinding.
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
public abstract class ListRowMyListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constSeries;

    @NonNull
    public final android.widget.ImageView dot1;

    @NonNull
    public final android.widget.ImageView dot2;

    @NonNull
    public final android.widget.ImageView dropDownIv;

    @NonNull
    public final android.widget.LinearLayout dropDownLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView episodeRecyclerView;

    @NonNull
    public final android.widget.TextView episodeTextView;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imageView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout_2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentContainer;

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;

    @NonNull
    public final android.widget.RadioButton radioBtnOuter;

    @NonNull
    public final android.widget.TextView seasonTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView tvTextView;

    @NonNull
    public final android.view.View view2;

    @NonNull
    public final android.widget.TextView yearTextView;

    /**
     * The seventeen views arrive in alphabetical field order and are stored unchanged. Several
     * share a declared type: three ConstraintLayouts, three ImageViews and five TextViews. The
     * subclass must therefore keep positions exact, because a swap among views of the same type
     * would still compile.
     */
    protected ListRowMyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout constSeries, android.widget.ImageView dot1,
        android.widget.ImageView dot2, android.widget.ImageView dropDownIv,
        android.widget.LinearLayout dropDownLayout,
        androidx.recyclerview.widget.RecyclerView episodeRecyclerView,
        android.widget.TextView episodeTextView,
        com.google.android.material.imageview.ShapeableImageView imageView,
        androidx.constraintlayout.widget.ConstraintLayout layout_2,
        androidx.constraintlayout.widget.ConstraintLayout parentContainer,
        com.google.android.material.progressindicator.CircularProgressIndicator progressBar,
        android.widget.RadioButton radioBtnOuter, android.widget.TextView seasonTv,
        android.widget.TextView titleTv, android.widget.TextView tvTextView,
        android.view.View view2, android.widget.TextView yearTextView) {
        // _localFieldCount comes from the subclass and sizes the base class's tracking of observed
        // fields, before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.constSeries = constSeries;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dropDownIv = dropDownIv;
        this.dropDownLayout = dropDownLayout;
        this.episodeRecyclerView = episodeRecyclerView;
        this.episodeTextView = episodeTextView;
        this.imageView = imageView;
        this.layout_2 = layout_2;
        this.parentContainer = parentContainer;
        this.progressBar = progressBar;
        this.radioBtnOuter = radioBtnOuter;
        this.seasonTv = seasonTv;
        this.titleTv = titleTv;
        this.tvTextView = tvTextView;
        this.view2 = view2;
        this.yearTextView = yearTextView;
    }

    @NonNull
    public static ListRowMyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowMyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the row to root immediately and needs a non-null root; false
        // returns the row detached, with root's layout parameters applied.
        return ViewDataBinding.<ListRowMyListBinding>inflateInternal(inflater, R.layout.list_row_my_list, root, attachToRoot, component);
    }

    @NonNull
    public static ListRowMyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowMyListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attach, the caller must add the row to a container, and its
        // root layout_ attributes are not applied.
        return ViewDataBinding.<ListRowMyListBinding>inflateInternal(inflater, R.layout.list_row_my_list, null, false, component);
    }

    public static ListRowMyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ListRowMyListBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding with this layout id and casts the result, which assumes the
        // view was inflated from list_row_my_list.
        return (ListRowMyListBinding)bind(component, view, R.layout.list_row_my_list);
    }
}
