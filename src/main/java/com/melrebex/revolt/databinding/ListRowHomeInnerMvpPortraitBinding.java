/*
 * Declares typed view handles for the portrait home inner row and the static entry points that
 * build them. Each inflate or bind overload without a component argument delegates to its
 * deprecated counterpart, passing DataBindingUtil's default component. Those counterparts call
 * into ViewDataBinding with the list_row_home_inner_mvp_portrait layout. The concrete subclass
 * supplies the views through the protected constructor.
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
public abstract class ListRowHomeInnerMvpPortraitBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout containerItem;

    public final com.google.android.material.imageview.ShapeableImageView homeInnerListBgImg;

    public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;

    /**
     * Only subclasses call this; _localFieldCount is the number of observed fields the base class
     * tracks, and the three views must arrive already cast to these types.
     */
    protected ListRowHomeInnerMvpPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout containerItem,
        com.google.android.material.imageview.ShapeableImageView homeInnerListBgImg,
        com.google.android.material.progressindicator.CircularProgressIndicator progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerItem = containerItem;
        this.homeInnerListBgImg = homeInnerListBgImg;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ListRowHomeInnerMvpPortraitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowHomeInnerMvpPortraitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated row is added to root, which must then be
        // non-null; when it is false, root only supplies layout parameters.
        return ViewDataBinding.<ListRowHomeInnerMvpPortraitBinding>inflateInternal(inflater, R.layout.list_row_home_inner_mvp_portrait, root, attachToRoot, component);
    }

    @NonNull
    public static ListRowHomeInnerMvpPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowHomeInnerMvpPortraitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the row gets no layout parameters from a container
        // and the caller must add it to one.
        return ViewDataBinding.<ListRowHomeInnerMvpPortraitBinding>inflateInternal(inflater, R.layout.list_row_home_inner_mvp_portrait, null, false, component);
    }

    public static ListRowHomeInnerMvpPortraitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ListRowHomeInnerMvpPortraitBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Delegates to ViewDataBinding with this layout id and casts the result, which assumes the
        // view was inflated from list_row_home_inner_mvp_portrait.
        return (ListRowHomeInnerMvpPortraitBinding)bind(component, view, R.layout.list_row_home_inner_mvp_portrait);
    }
}
