/*
 * Builds the concrete binding for the password-reset layout. Its views include two password inputs
 * with their layouts, labels, borders and error texts, a submit button, and a block of
 * password-rule texts. The constructor maps the root and 21 id'd views into a 22-slot array and
 * passes slots 1 to 21 to the parent constructor in that same order. No expressions are bound:
 * invalidateAll sets the dirty flag to 1 and schedules a pass, and executeBindings only resets it
 * to 0.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of fragment_forget_password_reset by id; the layout has no expressions, so one
 * dirty bit only marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class FragmentForgetPasswordResetBindingImpl extends FragmentForgetPasswordResetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry pairs a view id with its slot in the array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are listed alphabetically and the slot numbers follow that order, which is why the
        // parent's constructor arguments below run from slot 1 straight to 21.
        sViewsWithIds.put(R.id.bottomBorderConfirmPassword, 1);
        sViewsWithIds.put(R.id.bottomBorderNewPassword, 2);
        sViewsWithIds.put(R.id.confirmPasswordLayout, 3);
        sViewsWithIds.put(R.id.editTextConfrimPassword, 4);
        sViewsWithIds.put(R.id.editTextNewPassword, 5);
        sViewsWithIds.put(R.id.labelConfirmPassword, 6);
        sViewsWithIds.put(R.id.labelNewPassword, 7);
        sViewsWithIds.put(R.id.newPasswordLayout, 8);
        sViewsWithIds.put(R.id.pageheading, 9);
        sViewsWithIds.put(R.id.passwordValidationView, 10);
        sViewsWithIds.put(R.id.submitBtn, 11);
        sViewsWithIds.put(R.id.textLayoutConfirmPassword, 12);
        sViewsWithIds.put(R.id.textLayoutNewPassword, 13);
        sViewsWithIds.put(R.id.textViewConfirmPasswordError, 14);
        sViewsWithIds.put(R.id.textViewNewPasswordError, 15);
        sViewsWithIds.put(R.id.textViewPasswordHeading, 16);
        sViewsWithIds.put(R.id.textViewPasswordLower, 17);
        sViewsWithIds.put(R.id.textViewPasswordMinChar, 18);
        sViewsWithIds.put(R.id.textViewPasswordNumChar, 19);
        sViewsWithIds.put(R.id.textViewPasswordSplChar, 20);
        sViewsWithIds.put(R.id.textViewPasswordUpper, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentForgetPasswordResetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 22 is the root slot plus the 21 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPasswordResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects; for example, slot 10
        // (passwordValidationView) becomes a ConstraintLayout and slots 4 and 5 become
        // TextInputEditText. A layout view of any other type makes the cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 is the root; its tag is cleared and the binding recorded on it before the first
        // invalidate.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, since a single bit covers everything; any
                // earlier value is replaced.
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
        // Returns true for any id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does; hasPendingBindings then returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
