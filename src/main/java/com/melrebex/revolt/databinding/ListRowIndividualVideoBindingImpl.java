/*
 * Concrete binding for the individual video row. A static table gives thirteen view ids slots 1 to
 * 13. mapBindings walks the root view and fills a fourteen-entry array, with slot 0 holding the
 * root. The private constructor casts those entries into the parent's fields, tags the root and
 * schedules a first pass. Having no variables, the binding keeps one dirty bit: invalidateAll sets
 * it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

@SuppressWarnings("unchecked")
public class ListRowIndividualVideoBindingImpl extends ListRowIndividualVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleImage, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.moreIv, 4);
        sViewsWithIds.put(R.id.seasonTextView, 5);
        sViewsWithIds.put(R.id.descriptionTextView, 6);
        sViewsWithIds.put(R.id.yearTextView, 7);
        sViewsWithIds.put(R.id.yearDotIv, 8);
        sViewsWithIds.put(R.id.noOfSeasonsTv, 9);
        sViewsWithIds.put(R.id.episodeDotIv, 10);
        sViewsWithIds.put(R.id.tvRating, 11);
        sViewsWithIds.put(R.id.trtDotIv, 12);
        sViewsWithIds.put(R.id.episode_trt, 13);
    }

    public ListRowIndividualVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the largest slot, which is 13 for episode_trt; adding a view id
        // needs both a table entry and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListRowIndividualVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so slots appear out of sequence; for
        // example, descriptionTextView comes from slot 6 and listRowItem from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.listRowItem.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind; hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the dirty bit only; no view properties are written here, so the views keep
        // whatever the layout and callers set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
