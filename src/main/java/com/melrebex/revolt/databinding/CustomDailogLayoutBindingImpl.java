/*
 * Concrete binding for custom_dailog_layout. One mapBindings pass finds the seven id-bearing views
 * plus the root frame, and the constructor hands them to the abstract parent. No values are bound,
 * so the rebind cycle only sets and clears mDirtyFlags.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

public class CustomDailogLayoutBindingImpl extends CustomDailogLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings. Slot 0 holds the root, so 7
    // ids need 8 slots. For example, R.id.divider maps to slot 2, which the constructor passes as
    // the divider field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.singleButton, 3);
    sViewsWithIds.put(R.id.llTwoButtons, 4);
    sViewsWithIds.put(R.id.negativeBtn, 5);
    sViewsWithIds.put(R.id.positiveBtn, 6);
    sViewsWithIds.put(R.id.llSingleButton, 7);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mRootFrame;

  public CustomDailogLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CustomDailogLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mRootFrame = (FrameLayout) bindings[0];
    // Clears the root's binding tag. setRootTag then records this binding on the root so it can be
    // found from the view.
    this.mRootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings through the runtime rather than running it here. That call resets
    // the flag to 0.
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
      // Stores nothing and reports every variable id as set.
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
}
