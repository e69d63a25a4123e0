/*
 * Concrete binding for fragment_series_film that finds all its views in one pass over the inflated
 * tree and hands them to the parent's fields. A static table maps each view id to a slot in the
 * array that mapBindings fills. The public constructor builds that array, and the private one
 * casts each slot into the parent constructor by position. The layout has no variables or
 * expressions, so the rebinding methods only keep a dirty-flag long, guarded by a lock on this
 * object.
 */
package com.melrebex.revolt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSeriesFilmBindingImpl extends FragmentSeriesFilmBinding  {

    /**
     * Null because the layout includes no other layouts whose bindings would need their own slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 32 come from this table, and slot 0 is left out of it and read back as the root
     * layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must be unique and below the 33 passed to mapBindings, since that count sizes
        // the array. For example, app_topbarmain maps to 4, which is why the private constructor
        // reads bindings[4] for appTopbarmain.
        sViewsWithIds.put(com.melrebex.revolt.R.id.view_bg, 1);
        sViewsWithIds.put(com.melrebex.revolt.R.id.nestedScrollView, 2);
        sViewsWithIds.put(com.melrebex.revolt.R.id.viewMain, 3);
        sViewsWithIds.put(com.melrebex.revolt.R.id.app_topbarmain, 4);
        sViewsWithIds.put(com.melrebex.revolt.R.id.x_icon, 5);
        sViewsWithIds.put(com.melrebex.revolt.R.id.seriesLayout, 6);
        sViewsWithIds.put(com.melrebex.revolt.R.id.mainImageView, 7);
        sViewsWithIds.put(com.melrebex.revolt.R.id.carousel_img_container, 8);
        sViewsWithIds.put(com.melrebex.revolt.R.id.carousel_bottom_gradient, 9);
        sViewsWithIds.put(com.melrebex.revolt.R.id.metaDataLayout, 10);
        sViewsWithIds.put(com.melrebex.revolt.R.id.seasonLayout, 11);
        sViewsWithIds.put(com.melrebex.revolt.R.id.pubDateTV, 12);
        sViewsWithIds.put(com.melrebex.revolt.R.id.season_tv, 13);
        sViewsWithIds.put(com.melrebex.revolt.R.id.ratingTV, 14);
        sViewsWithIds.put(com.melrebex.revolt.R.id.film_series_title_text_view, 15);
        sViewsWithIds.put(com.melrebex.revolt.R.id.watchnow_btn_layout, 16);
        sViewsWithIds.put(com.melrebex.revolt.R.id.playIv, 17);
        sViewsWithIds.put(com.melrebex.revolt.R.id.watchNoTv, 18);
        sViewsWithIds.put(com.melrebex.revolt.R.id.mylist_btn, 19);
        sViewsWithIds.put(com.melrebex.revolt.R.id.bulkListIV, 20);
        sViewsWithIds.put(com.melrebex.revolt.R.id.bulkListTV, 21);
        sViewsWithIds.put(com.melrebex.revolt.R.id.trailer_btn, 22);
        sViewsWithIds.put(com.melrebex.revolt.R.id.episodeSectionLayout, 23);
        sViewsWithIds.put(com.melrebex.revolt.R.id.episodesBtn, 24);
        sViewsWithIds.put(com.melrebex.revolt.R.id.episodeText, 25);
        sViewsWithIds.put(com.melrebex.revolt.R.id.episodeIndicator, 26);
        sViewsWithIds.put(com.melrebex.revolt.R.id.extrasBtn, 27);
        sViewsWithIds.put(com.melrebex.revolt.R.id.extraText, 28);
        sViewsWithIds.put(com.melrebex.revolt.R.id.extraIndicator, 29);
        sViewsWithIds.put(com.melrebex.revolt.R.id.seasonTextView, 30);
        sViewsWithIds.put(com.melrebex.revolt.R.id.seasonDropDownIv, 31);
        sViewsWithIds.put(com.melrebex.revolt.R.id.recyclerView, 32);
    }
    /**
     * Root RelativeLayout taken from slot 0; the parent class keeps no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root once and returns 33 slots, with each view at the index the table
     * gives its id, so the private constructor can cast without further lookups.
     */
    public FragmentSeriesFilmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentSeriesFilmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The casts follow the parent's parameter order, not
        // slot order: bulkListIV is the second parameter and its id maps to 20, so bindings[20]
        // comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            );
        // The cast requires the layout's root to be a RelativeLayout; any other type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag the layout put on the root for mapping; setRootTag then stores
        // this binding on root so a later lookup from the view finds this same object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit used here, then schedules executeBindings; the flag is written
     * first so the scheduled pass sees pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags. Once the superclass
        // constructor returns, the field starts with all 64 bits set, and the constructor's
        // invalidateAll call lowers it to 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId while storing nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; with no expressions there is nothing to write to the views, and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
