/*
 * Concrete binding for fragment_dob_bottom_sheet that maps the layout's views into its parent's
 * fields and binds no variables or expressions. The public constructor has mapBindings fill a
 * ten-slot array, indexed by the numbers in sViewsWithIds. The private constructor then casts each
 * slot to its field type, with slot 0 as the root FrameLayout. One dirty-flag word records a
 * pending rebind: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under the object's lock.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public class FragmentDobBottomSheetBindingImpl extends FragmentDobBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view ID to its slot in the bindings array. Slot 0 is not listed here; it
        // is the one cast to the root FrameLayout below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurView, 1);
        sViewsWithIds.put(R.id.parentLL, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.descriptionTextView, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.btm_sheet_download_view, 6);
        sViewsWithIds.put(R.id.name2, 7);
        sViewsWithIds.put(R.id.name3, 8);
        sViewsWithIds.put(R.id.name4, 9);
    }

    public FragmentDobBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slot 0 plus the nine slots numbered 1 to 9 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDobBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BlurView) bindings[1]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the root's tag from inflation, after which setRootTag stores this binding on the
        // root view.
        this.rootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables that need bits of their
                // own.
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
        // No variables are declared, so every variableId is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flag, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
