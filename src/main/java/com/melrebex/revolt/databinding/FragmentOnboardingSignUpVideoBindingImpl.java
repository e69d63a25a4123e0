/*
 * Builds the sign-up video binding by mapping the inflated tree into a three-slot array, with the
 * root at 0, videoplayer at 1 and pbProgrss at 2. It then hands the two views to the parent
 * constructor. No data is bound, so one dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of fragment_onboarding_sign_up_video by id; the layout has no expressions, so
 * one dirty bit only marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class FragmentOnboardingSignUpVideoBindingImpl extends FragmentOnboardingSignUpVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoplayer, 1);
        sViewsWithIds.put(R.id.pbProgrss, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnboardingSignUpVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root slot plus the two id slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingSignUpVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first because the parent takes the ProgressBar before the VideoView.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.VideoView) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout; its layout tag is cleared after mapping, and
        // setRootTag records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, so executeBindings runs once on the first scheduled pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since nothing has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value reads as pending, the all-ones start value included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored, as there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses, so a later invalidateAll sets the
            // bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
