/*
 * Concrete binding for the comparison layout that only locates views. The static sViewsWithIds
 * table gives each identified view a fixed slot, and mapBindings fills a 20-slot array from it.
 * The private constructor then hands those slots to the base class by position. With a local field
 * count of 0 and no expressions, onFieldChange never reports a change, and executeBindings only
 * clears the dirty flags.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bhappdevelopment.litholouisy.R;

public class FragmentProgressPhotoCompareBindingImpl extends FragmentProgressPhotoCompareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This table provides slots 1 to 19. Slot 0 is the root, which the constructor reads as
        // frameLayout12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(com.thejuki.kformmaster.R.id.toolbar, 2);
        sViewsWithIds.put(com.taldarel.ptd.R.id.gridLayout, 3);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_1, 4);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_1_image, 5);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_1_date, 6);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_1_label, 7);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_2, 8);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_2_image, 9);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_2_date, 10);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_2_label, 11);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_3, 12);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_3_image, 13);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_3_date, 14);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_3_label, 15);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_4, 16);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_4_image, 17);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_4_date, 18);
        sViewsWithIds.put(com.taldarel.ptd.R.id.progress_photo_4_label, 19);
    }

    public FragmentProgressPhotoCompareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot index in the table, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentProgressPhotoCompareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered. Within each slot the
        // base constructor takes the date before the image, so index 6 precedes 5, 10 precedes 9,
        // and so on.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.GridLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The root's tag is cleared before setRootTag, so the root carries this binding instead of
        // its layout tag.
        this.frameLayout12.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here. With no expressions, its only effect is to make
                // hasPendingBindings true until executeBindings runs.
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
        // Returns true for any id and stores nothing, since this binding declares no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to write, so a pass only resets the flags to 0, which makes
            // hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
