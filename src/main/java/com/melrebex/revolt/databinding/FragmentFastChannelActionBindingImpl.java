/*
 * Builds the fast channel action binding from an inflated tree. A static table maps nine view ids
 * to slots 1 to 9, and mapBindings collects those views plus the root into a ten-entry array. The
 * private constructor passes every slot to the base class, including slot 0, the root FrameLayout.
 * With no variables or observed fields, the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

public class FragmentFastChannelActionBindingImpl extends FragmentFastChannelActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices read in the private constructor. Some resource ids
        // use underscores, such as series_title in slot 4, yet they feed camelCase fields such as
        // seriesTitle.
        sViewsWithIds.put(R.id.blurView, 1);
        sViewsWithIds.put(R.id.parentLL, 2);
        sViewsWithIds.put(R.id.titles, 3);
        sViewsWithIds.put(R.id.series_title, 4);
        sViewsWithIds.put(R.id.episode_title, 5);
        sViewsWithIds.put(R.id.firstView, 6);
        sViewsWithIds.put(R.id.set_remainder, 7);
        sViewsWithIds.put(R.id.remainderIV, 8);
        sViewsWithIds.put(R.id.remainderTV, 9);
    }

    public FragmentFastChannelActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and places each view listed in sViewsWithIds at its slot. The
        // root goes in slot 0, giving ten entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFastChannelActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order. For example, bindings[5] becomes episodeTitle and
        // bindings[0] becomes rootview.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        // rootview is slot 0, the root itself, so its tag is cleared through the inherited field
        // rather than a private copy.
        this.rootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single pending bit; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
