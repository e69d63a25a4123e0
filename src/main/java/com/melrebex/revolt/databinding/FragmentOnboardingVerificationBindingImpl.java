/*
 * Builds the verification binding by mapping the inflated tree into a fifteen-slot array, with the
 * root at 0 and fourteen id views at 1 to 14. It then passes those views to the parent constructor
 * in field-name order. sViewsWithIds and the slot reads in the private constructor must agree, or
 * views land in the wrong fields. No data is bound, so one dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and executeBindings
 * clears it.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of fragment_onboarding_verification by id; the layout has no expressions, so one
 * dirty bit only marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class FragmentOnboardingVerificationBindingImpl extends FragmentOnboardingVerificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.verificationDetails, 1);
        sViewsWithIds.put(R.id.enterPhoneText, 2);
        sViewsWithIds.put(R.id.phoneOtpView, 3);
        sViewsWithIds.put(R.id.textViewPhoneOptError, 4);
        sViewsWithIds.put(R.id.phoneGetNewCode, 5);
        sViewsWithIds.put(R.id.verificationDivider, 6);
        sViewsWithIds.put(R.id.enterEmailText, 7);
        sViewsWithIds.put(R.id.emailOtpView, 8);
        sViewsWithIds.put(R.id.textViewEmailOptError, 9);
        sViewsWithIds.put(R.id.emailSpamText, 10);
        sViewsWithIds.put(R.id.emailGetNewCode, 11);
        sViewsWithIds.put(R.id.contactUsTv, 12);
        sViewsWithIds.put(R.id.completedBtn, 13);
        sViewsWithIds.put(R.id.skip, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnboardingVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 covers slot 0 for the root plus slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's field-name order, so for example completedBtn, put at 13,
        // comes first and verificationDivider, at 6, comes last; the 0 means no observables.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.garrovan.streaming.ibg.custom.OtpEditText) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.garrovan.streaming.ibg.custom.OtpEditText) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Slot 0 is the root ConstraintLayout; its layout tag is cleared after mapping, and
        // setRootTag records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked pending, so executeBindings runs once on the first scheduled
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, since no variable or field has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses, so a call after this pass sets the
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
