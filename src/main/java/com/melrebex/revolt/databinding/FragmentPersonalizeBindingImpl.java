/*
 * Concrete binding for the personalize layout. Its public constructor has mapBindings walk the
 * root view and collect 23 views into an array whose slots follow sViewsWithIds, with slot 0 the
 * root NestedScrollView. The private constructor then passes those slots to the parent fields. No
 * expressions are bound, so the dirty-flag cycle is bookkeeping only: invalidateAll sets a flag
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set, all under the object's lock.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melrebex.revolt.R;

public class FragmentPersonalizeBindingImpl extends FragmentPersonalizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pageHeading, 1);
    sViewsWithIds.put(R.id.countLL, 2);
    sViewsWithIds.put(R.id.inputContainer, 3);
    sViewsWithIds.put(R.id.label_first_name, 4);
    sViewsWithIds.put(R.id.text_layout_first_name, 5);
    sViewsWithIds.put(R.id.edit_text_first_name, 6);
    sViewsWithIds.put(R.id.bottom_border_first_name, 7);
    sViewsWithIds.put(R.id.text_view_first_name_error, 8);
    sViewsWithIds.put(R.id.label_last_name, 9);
    sViewsWithIds.put(R.id.text_layout_last_name, 10);
    sViewsWithIds.put(R.id.edit_text_last_name, 11);
    sViewsWithIds.put(R.id.bottom_border_last_name, 12);
    sViewsWithIds.put(R.id.text_view_last_name_error, 13);
    sViewsWithIds.put(R.id.birthdayLayout, 14);
    sViewsWithIds.put(R.id.label_birthday, 15);
    sViewsWithIds.put(R.id.text_layout_birthday, 16);
    sViewsWithIds.put(R.id.edit_text_birthday, 17);
    sViewsWithIds.put(R.id.bottom_border_birthday, 18);
    sViewsWithIds.put(R.id.text_view_birthday_error, 19);
    sViewsWithIds.put(R.id.tellUsTv, 20);
    sViewsWithIds.put(R.id.recyclerView, 21);
    sViewsWithIds.put(R.id.personalizeBtn, 22);
  }
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentPersonalizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the array length: the 22 mapped slots plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentPersonalizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot the static map assigned, in the parent's parameter order; for
    // example birthdayLayout is slot 14 and personalizeBtn is slot 22.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[14]
      , (android.view.View) bindings[18]
      , (android.view.View) bindings[7]
      , (android.view.View) bindings[12]
      , (android.widget.LinearLayout) bindings[2]
      , (com.google.android.material.textfield.TextInputEditText) bindings[17]
      , (com.google.android.material.textfield.TextInputEditText) bindings[6]
      , (com.google.android.material.textfield.TextInputEditText) bindings[11]
      , (android.widget.LinearLayout) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (android.widget.TextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatButton) bindings[22]
      , (androidx.recyclerview.widget.RecyclerView) bindings[21]
      , (android.widget.TextView) bindings[20]
      , (com.google.android.material.textfield.TextInputLayout) bindings[16]
      , (com.google.android.material.textfield.TextInputLayout) bindings[5]
      , (com.google.android.material.textfield.TextInputLayout) bindings[10]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[13]
      );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so the library can find it again for that
    // view.
    setRootTag(root);
    // Replaces the all-ones initial flags with the single 0x1 bit and requests the first rebind.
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
        // Any set bit counts, so this is true from construction until the first executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id and ignores the value; this binding has no variable fields to
    // store it in.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flags; no view is updated here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
