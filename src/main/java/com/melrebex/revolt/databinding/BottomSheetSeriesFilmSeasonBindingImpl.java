/*
 * Concrete binding for bottom_sheet_series_film_season, with no variables and no observed fields.
 * A static SparseIntArray assigns each view id a slot, mapBindings fills a 9-element array from
 * the view tree, and the private constructor casts each slot for the base class. A single
 * dirty-flag long, read and written inside synchronized(this), tracks whether a rebind is pending.
 * executeBindings just clears it, since no values are set on views.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public class BottomSheetSeriesFilmSeasonBindingImpl extends BottomSheetSeriesFilmSeasonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids use slots 1 to 8 and mapBindings is asked for 9
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_parent, 1);
        sViewsWithIds.put(R.id.blurViewSeasons, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.dropdownListView, 4);
        sViewsWithIds.put(R.id.buttonCard, 5);
        sViewsWithIds.put(R.id.blurViewButton, 6);
        sViewsWithIds.put(R.id.cancel_button, 7);
        sViewsWithIds.put(R.id.spacer, 8);
    }

    public BottomSheetSeriesFilmSeasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetSeriesFilmSeasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the map: for example, R.id.cancel_button was put at 7, so
        // bindings[7] is the AppCompatButton cancelButton.
        super(bindingComponent, root, 0
            , (BlurView) bindings[6]
            , (BlurView) bindings[2]
            , (CardView) bindings[5]
            , (AppCompatButton) bindings[7]
            , (RecyclerView) bindings[4]
            , (CardView) bindings[1]
            , (FrameLayout) bindings[0]
            , (Space) bindings[8]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty, then requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variableId, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
