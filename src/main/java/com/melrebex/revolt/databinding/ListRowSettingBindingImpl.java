/*
 * Finds the title view of list_row_setting and keeps its text in step with the item variable.
 * setItem and setVariable store the item and set flag 0x1, and invalidateAll sets flag 0x2. Either
 * flag makes executeBindings read the item's title and write it to titleTv. The flags are read and
 * cleared under a lock, and then the current item is used for the pass.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of list_row_setting by id and writes the item variable's title into titleTv.
 */
@SuppressWarnings("unchecked")
public class ListRowSettingBindingImpl extends ListRowSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps titleTv to slot 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
    }
    /**
     * Holds the root, which the parent class does not expose.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListRowSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so that the first pass writes the title even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and is kept apart from the item bit 0x1.
                mDirtyFlags = 0x2L;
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

    /**
     * Only BR.item is accepted. Its value is cast to the item type, so an object of another type
     * throws ClassCastException. Any other id leaves the state alone and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.melrebex.revolt.BR.item == variableId) {
            setItem((com.garrovan.streaming.ibg.models.Setting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item first and then sets the flag, so the pass it requests reads the new value. A
     * null item is allowed and clears the title.
     */
    public void setItem(@Nullable com.garrovan.streaming.ibg.models.Setting item) {
        this.mItem = item;
        synchronized(this) {
            // ORs the bit in, which keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.item in addition to scheduling a rebind of this row's views.
        notifyPropertyChanged(com.melrebex.revolt.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step. A setItem that arrives during the
        // pass sets a fresh bit, which schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrovan.streaming.ibg.models.Setting item = mItem;
        java.lang.String itemTitle = null;

        // 0x3 matches either flag. For example, after invalidateAll only, the flags are 0x2, and
        // 0x2 & 0x3 is nonzero, so the title is still read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves itemTitle null, and that null is what gets written to
                // titleTv.
                if (item != null) {
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask, so the text is written whenever the title was read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
