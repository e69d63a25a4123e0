/*
 * Concrete binding for didnt_find_layout. One mapBindings pass fills a five-slot array, and the
 * constructor passes those views to the parent fields in the parent's argument order. No values
 * are bound, so the rebind cycle only sets and clears mDirtyFlags.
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

import eightbitlab.com.blurview.BlurView;

public class DidntFindLayoutBindingImpl extends DidntFindLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4 name the id-bearing views and slot 0 is the root, which is why mapBindings is
    // asked for 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blurView, 1);
    sViewsWithIds.put(R.id.parentLL, 2);
    sViewsWithIds.put(R.id.titleTxt, 3);
    sViewsWithIds.put(R.id.subTitleTxt, 4);
  }

  private long mDirtyFlags = -1L;

  public DidntFindLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DidntFindLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, subTitleTxt
    // comes from slot 4 before titleTxt from slot 3.
    super(bindingComponent, root, 0
        , (BlurView) bindings[1]
        , (LinearLayout) bindings[2]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // rootview is the layout root, so this clears the runtime's marker tag before setRootTag
    // records this binding on that same view.
    this.rootview.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit. requestRebind then has the runtime schedule executeBindings,
        // which resets it to 0.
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
}
