/*
 * Turns the inflated fragment_sign_up view tree into a binding object. mapBindings fills a 23-slot
 * array using the id table, and the private constructor reorders slots 1 to 22 into the parent's
 * alphabetical parameters and keeps slot 0 as the root. The only state is mDirtyFlags:
 * invalidateAll sets it to 1, hasPendingBindings reads it and executeBindings clears it, each
 * under the object's lock. Since the layout has no expressions or variables, a pass changes no
 * view.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of fragment_sign_up by id; the layout has no expressions, so one dirty bit only
 * marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order, with backButton first and createBtn last at 22. The
        // constructor indexes these same numbers, so renumbering one entry means changing the
        // matching cast as well.
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.pageheading, 2);
        sViewsWithIds.put(R.id.labelEmail, 3);
        sViewsWithIds.put(R.id.editTextEmail, 4);
        sViewsWithIds.put(R.id.bottomBorderEmail, 5);
        sViewsWithIds.put(R.id.textViewEmailError, 6);
        sViewsWithIds.put(R.id.countryCode, 7);
        sViewsWithIds.put(R.id.textViewFlag, 8);
        sViewsWithIds.put(R.id.labelPhoneNumber, 9);
        sViewsWithIds.put(R.id.editTextPhoneNumber, 10);
        sViewsWithIds.put(R.id.bottomBorderCountryCode, 11);
        sViewsWithIds.put(R.id.bottomBorderPhoneNumber, 12);
        sViewsWithIds.put(R.id.textViewPhoneNumberError, 13);
        sViewsWithIds.put(R.id.labelPassword, 14);
        sViewsWithIds.put(R.id.textLayoutPassword, 15);
        sViewsWithIds.put(R.id.editTextPassword, 16);
        sViewsWithIds.put(R.id.bottomBorderPassword, 17);
        sViewsWithIds.put(R.id.textViewPasswordError, 18);
        sViewsWithIds.put(R.id.toggleIcon, 19);
        sViewsWithIds.put(R.id.termsConditionsMessage, 20);
        sViewsWithIds.put(R.id.alreadyHaveAccountTv, 21);
        sViewsWithIds.put(R.id.createBtn, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 listed ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, alreadyHaveAccountTv, is slot 21 because parameters are
        // alphabetical. Each cast fails at construction on a class mismatch. For example, slot 19
        // must be a SwitchCompat and slot 15 a TextInputLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to put the root in slot 0.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be found from that view.
        setRootTag(root);
        // Runs after all fields are set; it also replaces the all-ones initial flags with 1 and
        // schedules the first pass.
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
            // A nonzero flag is the only pending state, since there are no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable ids, so the call stores nothing and returns true whatever is
        // passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire pass, because no expression writes to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
