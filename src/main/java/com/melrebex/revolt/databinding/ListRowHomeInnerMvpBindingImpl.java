/*
 * Connects an already inflated home inner row view to its binding object. A static table assigns
 * each view id a slot, and mapBindings fills an eight-slot array from the view tree. The
 * constructor then hands the typed views to the parent class. The binding keeps no variables or
 * observed fields, so a single dirty bit set by invalidateAll is its only state, and
 * executeBindings clears that bit without touching any view.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

@SuppressWarnings("unchecked")
public class ListRowHomeInnerMvpBindingImpl extends ListRowHomeInnerMvpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and slot 0 is reserved for the root, so
        // the highest slot, 7, gives the array size of 8 passed to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_inner_list_bg_img, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.auth_icon, 3);
        sViewsWithIds.put(R.id.home_inner_list_bottom, 4);
        sViewsWithIds.put(R.id.play_icon, 5);
        sViewsWithIds.put(R.id.watch_text, 6);
        sViewsWithIds.put(R.id.home_inner_list_bottom_three_dot_icon, 7);
    }

    public ListRowHomeInnerMvpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListRowHomeInnerMvpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so
        // bindings[3], the auth_icon view, comes first; changing the table or a view's type in the
        // layout breaks these casts at construction time.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The tag is cleared once mapBindings has read the views, and setRootTag then links this
        // binding to root.
        this.containerItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0 is the only flag; requestRebind then
                // schedules executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
