/*
 * Gives typed access to the outer home row, which holds a bold title text view and a RecyclerView,
 * and provides the static factories that produce it. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to the deprecated Object-typed versions.
 * Those versions inflate or bind list_row_home_outer through ViewDataBinding and return the result
 * as this type.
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
public abstract class ListRowHomeOuterBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentTitleBold;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView homeInnerContentRecyclerView;

    /**
     * The fields are final and set only here, so a binding's view handles never change after
     * construction.
     */
    protected ListRowHomeOuterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView contentTitleBold,
        androidx.recyclerview.widget.RecyclerView homeInnerContentRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTitleBold = contentTitleBold;
        this.homeInnerContentRecyclerView = homeInnerContentRecyclerView;
    }

    @NonNull
    public static ListRowHomeOuterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowHomeOuterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root at once, so root must be non-null; with
        // false, root still supplies layout parameters for the row.
        return ViewDataBinding.<ListRowHomeOuterBinding>inflateInternal(inflater, R.layout.list_row_home_outer, root, attachToRoot, component);
    }

    @NonNull
    public static ListRowHomeOuterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ListRowHomeOuterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes from the XML are not applied until
        // the row is added to a container.
        return ViewDataBinding.<ListRowHomeOuterBinding>inflateInternal(inflater, R.layout.list_row_home_outer, null, false, component);
    }

    public static ListRowHomeOuterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ListRowHomeOuterBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding with this layout id and casts the result, which assumes the
        // view came from list_row_home_outer.
        return (ListRowHomeOuterBinding)bind(component, view, R.layout.list_row_home_outer);
    }
}
