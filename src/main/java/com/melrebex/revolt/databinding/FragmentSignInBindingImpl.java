/*
 * Turns the inflated fragment_sign_in view tree into a binding object. The static table maps each
 * view id to an array slot, mapBindings fills a 35-slot array from the tree, and the private
 * constructor passes slots 1 to 34 to the parent class and keeps slot 0 as the root. The layout
 * declares no variables and observes no fields, so the only state is mDirtyFlags: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the object's own
 * lock. A pass therefore writes to no view; it only moves the flag from 1 back to 0.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of fragment_sign_in by id; the layout has no expressions, so one dirty bit only
 * marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class FragmentSignInBindingImpl extends FragmentSignInBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance; mapBindings looks up each view's id here to learn which array slot
     * holds that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 34.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots here follow the alphabetical order of the ids, and the constructor passes them to
        // the parent in the same order. Inserting an id therefore shifts every later slot and also
        // raises the array size given to mapBindings.
        sViewsWithIds.put(R.id.bottomBorderCountryCode, 1);
        sViewsWithIds.put(R.id.bottomBorderEmail, 2);
        sViewsWithIds.put(R.id.bottomBorderPassword, 3);
        sViewsWithIds.put(R.id.bottomBorderPhoneNumber, 4);
        sViewsWithIds.put(R.id.countryCode, 5);
        sViewsWithIds.put(R.id.dontHaveAccountTv, 6);
        sViewsWithIds.put(R.id.dropDownIcon, 7);
        sViewsWithIds.put(R.id.editTextEmail, 8);
        sViewsWithIds.put(R.id.editTextPassword, 9);
        sViewsWithIds.put(R.id.editTextPhoneNumber, 10);
        sViewsWithIds.put(R.id.emailAddressBtn, 11);
        sViewsWithIds.put(R.id.emailLayout, 12);
        sViewsWithIds.put(R.id.forgotPasswordTv, 13);
        sViewsWithIds.put(R.id.labelEmail, 14);
        sViewsWithIds.put(R.id.labelPassword, 15);
        sViewsWithIds.put(R.id.labelPhoneNumber, 16);
        sViewsWithIds.put(R.id.leftLine, 17);
        sViewsWithIds.put(R.id.pageHeading, 18);
        sViewsWithIds.put(R.id.passwordLayout, 19);
        sViewsWithIds.put(R.id.phoneNumberBtn, 20);
        sViewsWithIds.put(R.id.phoneNumberLayout, 21);
        sViewsWithIds.put(R.id.rightLine, 22);
        sViewsWithIds.put(R.id.scrollView, 23);
        sViewsWithIds.put(R.id.signInBtn, 24);
        sViewsWithIds.put(R.id.signInCodeBtn, 25);
        sViewsWithIds.put(R.id.signInViaTv, 26);
        sViewsWithIds.put(R.id.textLayoutEmail, 27);
        sViewsWithIds.put(R.id.textLayoutPassword, 28);
        sViewsWithIds.put(R.id.textLayoutPhoneNumber, 29);
        sViewsWithIds.put(R.id.textOr, 30);
        sViewsWithIds.put(R.id.textViewEmailError, 31);
        sViewsWithIds.put(R.id.textViewFlag, 32);
        sViewsWithIds.put(R.id.textViewPasswordError, 33);
        sViewsWithIds.put(R.id.textViewPhoneNumberError, 34);
    }
    /**
     * No id in the table maps to slot 0, so mapBindings fills that slot from the root view itself.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 35 is the 34 listed ids plus the root, giving indexes 0 to 34. A count smaller than the
     * highest slot plus one would leave no room for the last view.
     */
    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never reports a
        // change. Each cast checks at construction that the view behind a slot has the expected
        // class. For example, slot 5 (countryCode) must be a LinearLayout, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.ScrollView) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this object.
        setRootTag(root);
        // Runs only after every field is assigned, so the pass it schedules sees a complete
        // binding. It also replaces the all-ones starting value of the flags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; bit 1 is the only bit this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the pass does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so the read sees their latest
        // write. With no included layouts there are no child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable ids, so the call stores nothing and returns true for any id
        // or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expressions write to any view.
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
