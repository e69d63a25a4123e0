/*
 * Concrete binding for the auth reminder bottom sheet layout, which declares no binding variables
 * and no observable fields. The constructor maps the root and five id-tagged views into a slot
 * array, and hands them to the base class. It then marks itself dirty, so the first rebind pass
 * runs executeBindings(), which only clears the dirty flag.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

import eightbitlab.com.blurview.BlurView;

public class UniversalAuthReminderBottomSheetBindingImpl extends UniversalAuthReminderBottomSheetBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because
     * mapBindings puts the root view there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurView, 1);
        sViewsWithIds.put(R.id.parentLL, 2);
        sViewsWithIds.put(R.id.titleTxt, 3);
        sViewsWithIds.put(R.id.signUpDialogBtn, 4);
        sViewsWithIds.put(R.id.signInDialogBtn, 5);
    }

    /**
     * Starting at -1 (all bits set) makes hasPendingBindings() report true even before the
     * constructor's invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public UniversalAuthReminderBottomSheetBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at index 0 plus the five ids mapped above to indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UniversalAuthReminderBottomSheetBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow sViewsWithIds: the sign-in button comes from slot 5 and the sign-up
        // button from slot 4, although the constructor parameters list sign-in first.
        super(bindingComponent, root, 0, (BlurView) bindings[1], (LinearLayout) bindings[2], (FrameLayout) bindings[0], (AppCompatButton) bindings[5], (AppCompatButton) bindings[4], (TextView) bindings[3]);
        this.rootview.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so the first binding pass happens after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the instance lock, because invalidation and
        // execution may run on different threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, because the base was constructed with a local field count of zero, so no
     * observed field can change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole binding step here; afterwards hasPendingBindings() returns
     * false until the next invalidateAll().
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
