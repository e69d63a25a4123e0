/*
 * Concrete binding for bottom_sheet_context_actions, with no layout variables and no observed
 * fields. A static SparseIntArray maps each view id to a slot in a 14-element array. The public
 * constructor fills that array from the view tree through mapBindings, and the private one casts
 * each slot to its view type for the base class. One dirty-flag long, read and written inside
 * synchronized(this), records whether a rebind is pending, and executeBindings only clears it
 * because nothing is set on the views.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public class BottomSheetContextActionsBindingImpl extends BottomSheetContextActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids take slots 1 to 13 and mapBindings is asked
        // for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurView, 1);
        sViewsWithIds.put(R.id.parentLL, 2);
        sViewsWithIds.put(R.id.titles, 3);
        sViewsWithIds.put(R.id.series_title, 4);
        sViewsWithIds.put(R.id.episode_title, 5);
        sViewsWithIds.put(R.id.firstView, 6);
        sViewsWithIds.put(R.id.add_my_list, 7);
        sViewsWithIds.put(R.id.myListIV, 8);
        sViewsWithIds.put(R.id.myListTV, 9);
        sViewsWithIds.put(R.id.add_downloads, 10);
        sViewsWithIds.put(R.id.downloadIv, 11);
        sViewsWithIds.put(R.id.downloadTV, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }

    public BottomSheetContextActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BottomSheetContextActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match the map above: for example, R.id.add_downloads was put at 10, so
        // bindings[10] becomes the addDownloads LinearLayout; 0 means no observed fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (BlurView) bindings[1]
            , (AppCompatImageView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (LinearLayout) bindings[2]
            , (CircularProgressIndicator) bindings[13]
            , (FrameLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the binding dirty, and requestRebind then schedules
                // executeBindings.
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
        // Reports true for any variableId, although nothing is stored.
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
            // There is nothing to bind, so only the flag is reset, which makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
