/*
 * Builds the forgot-password binding by walking the inflated tree once and filing each view that
 * has a listed id into a slot of an 18-entry array. It then hands those slots to the parent
 * constructor. sViewsWithIds sets the slot for each id and the private constructor reads slots by
 * number, so the two must be changed together. The single dirty flag ties invalidateAll,
 * hasPendingBindings and executeBindings together: the first sets it and requests a rebind, the
 * second reads it, the third clears it. setVariable and onFieldChange ignore their input.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of fragment_forgot_password by id; the layout has no expressions, so one dirty
 * bit only marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings resolves plain ids
     * only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backArrowBtn, 1);
        sViewsWithIds.put(R.id.emailAddressBtn, 2);
        sViewsWithIds.put(R.id.phoneNumberBtn, 3);
        sViewsWithIds.put(R.id.emailLayout, 4);
        sViewsWithIds.put(R.id.labelEmail, 5);
        sViewsWithIds.put(R.id.editTextEmail, 6);
        sViewsWithIds.put(R.id.bottomBorderEmail, 7);
        sViewsWithIds.put(R.id.textViewEmailError, 8);
        sViewsWithIds.put(R.id.phoneNumberLayout, 9);
        sViewsWithIds.put(R.id.countryCode, 10);
        sViewsWithIds.put(R.id.textViewFlag, 11);
        sViewsWithIds.put(R.id.labelPhoneNumber, 12);
        sViewsWithIds.put(R.id.editTextPhoneNumber, 13);
        sViewsWithIds.put(R.id.bottomBorderCountryCode, 14);
        sViewsWithIds.put(R.id.bottomBorderPhoneNumber, 15);
        sViewsWithIds.put(R.id.textViewPhoneNumberError, 16);
        sViewsWithIds.put(R.id.continueBtn, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slot 0 for the root plus slots 1 to 17; each slot in the map must be below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match sViewsWithIds, for example continueBtn is put at 17 and
        // read back from bindings[17]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is always the root. Its layout tag is cleared once mapping is done, and
        // setRootTag records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked pending, so the first scheduled pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, since no variable or field has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, because the layout declares no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing inside the same lock as invalidateAll means a later invalidateAll sets the
            // bit again instead of being lost in a race.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
