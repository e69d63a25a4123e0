/*
 * Builds the concrete binding for the video screen by mapping its inflated views into a 17-slot
 * array and casting each slot into the base class's fields. Two static tables drive that mapping:
 * one places the included row layout's binding in a slot, the other gives each id'd view its slot.
 * A long of dirty flags, guarded by synchronized(this), records pending work. The only change it
 * follows is in the included binding, so executeBindings just clears the flags and runs that
 * child's pending bindings.
 */
package com.melrebex.revolt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityIndividualVideoBindingImpl extends ActivityIndividualVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots are: 0 for the root RelativeLayout, 1 for the ConstraintLayout holding the
        // include, 2 for the included binding, and 3 to 16 for the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Within the view in slot 1, the list_row_individual_video layout is included, and its
        // binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"list_row_individual_video"},
            new int[] {2},
            new int[] { com.melrebex.revolt.R.layout.list_row_individual_video});
        // Each id maps to the slot the private constructor reads, e.g. JWPlayView goes to slot 7
        // and is cast as bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melrebex.revolt.R.id.view_bg, 3);
        sViewsWithIds.put(com.melrebex.revolt.R.id.individualVideoScreenMain, 4);
        sViewsWithIds.put(com.melrebex.revolt.R.id.progressBar, 5);
        sViewsWithIds.put(com.melrebex.revolt.R.id.videoPlayView, 6);
        sViewsWithIds.put(com.melrebex.revolt.R.id.JWPlayView, 7);
        sViewsWithIds.put(com.melrebex.revolt.R.id.dropDownIv, 8);
        sViewsWithIds.put(com.melrebex.revolt.R.id.thumbnail_image, 9);
        sViewsWithIds.put(com.melrebex.revolt.R.id.progressBarThumbnail, 10);
        sViewsWithIds.put(com.melrebex.revolt.R.id.auth_icon, 11);
        sViewsWithIds.put(com.melrebex.revolt.R.id.individualVideoScreen, 12);
        sViewsWithIds.put(com.melrebex.revolt.R.id.videoNestedScrollView, 13);
        sViewsWithIds.put(com.melrebex.revolt.R.id.alsoWatchTv, 14);
        sViewsWithIds.put(com.melrebex.revolt.R.id.alsoWatchRecyclerView, 15);
        sViewsWithIds.put(com.melrebex.revolt.R.id.callback_screen, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Starting at -1, with every bit set, makes the binding count as pending before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityIndividualVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 17-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityIndividualVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count: the single slot, id 0, belongs to the included
        // binding, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.jwplayer.pub.view.JWPlayerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (com.garrovan.streaming.ibg.utils.jwExtentions.CallbackScreen) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.melrebex.revolt.databinding.ListRowIndividualVideoBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the tags of the two views without ids after mapping has read them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as a child, so it is handled together with this one.
        setContainedBinding(this.videoDescriptionContainer);
        // Stores this binding as the root's tag, so the root view can later lead back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the flags become exactly bit 1 (0x2), which marks a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        videoDescriptionContainer.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true on either source of work: nonzero flags here, or pending bindings in
            // the included child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoDescriptionContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding, so both follow one lifecycle.
        videoDescriptionContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding registered in the constructor.
            case 0 :
                return onChangeVideoDescriptionContainer((com.melrebex.revolt.databinding.ListRowIndividualVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoDescriptionContainer(com.melrebex.revolt.databinding.ListRowIndividualVideoBinding VideoDescriptionContainer, int fieldId) {
        // Only a BR._all change (field 0) sets bit 0 and reports true; any other field id returns
        // false and adds no pending work.
        if (fieldId == com.melrebex.revolt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // its execution sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings; it is the only work this binding does.
        executeBindingsOn(videoDescriptionContainer);
    }
    /* flag mapping
        flag 0 (0x1L): videoDescriptionContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
