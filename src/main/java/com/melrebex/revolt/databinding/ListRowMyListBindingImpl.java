/*
 * Finds the sixteen child views of list_row_my_list by id and hands them to ListRowMyListBinding,
 * whose parentContainer field receives the root. mapBindings fills seventeen slots. The private
 * constructor casts each slot to its parameter's type, tags the root and sets one dirty bit. No
 * variable is bound, so executeBindings only clears that bit, and hasPendingBindings reports
 * whether it is still set.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of list_row_my_list by id; the layout has no expressions, so one dirty bit only
 * marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class ListRowMyListBindingImpl extends ListRowMyListBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each of the sixteen ids to a fixed slot, assigned in alphabetical order of the id
     * names.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constSeries, 1);
        sViewsWithIds.put(R.id.dot1, 2);
        sViewsWithIds.put(R.id.dot2, 3);
        sViewsWithIds.put(R.id.dropDownIv, 4);
        sViewsWithIds.put(R.id.dropDownLayout, 5);
        sViewsWithIds.put(R.id.episodeRecyclerView, 6);
        sViewsWithIds.put(R.id.episodeTextView, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.layout_2, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.radioBtnOuter, 11);
        sViewsWithIds.put(R.id.season_tv, 12);
        sViewsWithIds.put(R.id.titleTv, 13);
        sViewsWithIds.put(R.id.tvTextView, 14);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.yearTextView, 16);
    }

    public ListRowMyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListRowMyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order. Slots 1 to 9 come first, then slot 0
        // (the root, as parentContainer), then slots 10 to 16. Each cast must match the layout.
        // For example, slot 8 must be a ShapeableImageView and slot 11 a RadioButton, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // parentContainer is the root, so its tag is cleared before setRootTag stores this binding
        // on it.
        this.parentContainer.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1, so a pass is pending until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers everything, because no variable has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is answered with true, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing ends the pass; none of the seventeen views is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
