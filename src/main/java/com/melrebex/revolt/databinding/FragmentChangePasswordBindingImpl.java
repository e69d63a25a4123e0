/*
 * Finds the change-password layout's root and sixteen views with ids in one mapBindings call into
 * a 17-slot array. It passes the sixteen to the superclass in that class's parameter order and
 * keeps the root. Slots follow the static block's order while the superclass takes fields
 * alphabetically, so the constructor's indices jump about. The only state is a synchronized dirty
 * flag: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrebex.revolt.R;

/**
 * Binds the views of fragment_change_password by id; the layout has no expressions, so one dirty
 * bit only marks a pending pass.
 */
@SuppressWarnings("unchecked")
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids below take slots 1 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.oldPasswordLL, 2);
        sViewsWithIds.put(R.id.oldPasswordEt, 3);
        sViewsWithIds.put(R.id.oldPasswordView, 4);
        sViewsWithIds.put(R.id.textViewCurrentPasswordError, 5);
        sViewsWithIds.put(R.id.newPasswordLL, 6);
        sViewsWithIds.put(R.id.newPasswordEt, 7);
        sViewsWithIds.put(R.id.newPasswordView, 8);
        sViewsWithIds.put(R.id.textViewNewPasswordError, 9);
        sViewsWithIds.put(R.id.passwordValidationView, 10);
        sViewsWithIds.put(R.id.confirmPasswordLL, 11);
        sViewsWithIds.put(R.id.confirmPasswordEt, 12);
        sViewsWithIds.put(R.id.confirmPasswordView, 13);
        sViewsWithIds.put(R.id.textViewConfirmNewPasswordError, 14);
        sViewsWithIds.put(R.id.contactUsTv, 15);
        sViewsWithIds.put(R.id.submitBtn, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one slot for the root plus the sixteen ids above, so the ids and this count change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot by the field it fills. For example, the second parameter,
        // confirmPasswordEt, takes slot 12, and the last, textViewNewPasswordError, takes slot 9.
        // A wrong index passes the wrong view or throws ClassCastException on the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings no longer needs the root's tag, so the tag is cleared before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings, which only clears it.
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
        // Returns true for any id and stores nothing, as the class has no variable fields.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is no change to act
        // on.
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
