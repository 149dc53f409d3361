/*
 * Binds the custom food edit layout, which has no binding expressions. The constructor maps 24
 * id'd views plus the root and hands them to the base class, then invalidateAll schedules a pass.
 * executeBindings only resets the flags and reads the view model, without updating any view.
 * setViewModel stores a CustomFoodViewModel and requests a rebind, so the view model is held for
 * callers to read back.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentCustomFoodItemEditBindingImpl extends FragmentCustomFoodItemEditBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array mapBindings returns; slots run 1 to 24 with the root
        // at 0, hence the size of 25 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.food_name, 4);
        sViewsWithIds.put(R.id.barcode_number, 5);
        sViewsWithIds.put(R.id.textView49, 6);
        sViewsWithIds.put(R.id.serving_amount, 7);
        sViewsWithIds.put(R.id.serving_unit, 8);
        sViewsWithIds.put(R.id.calories, 9);
        sViewsWithIds.put(R.id.carbohydrate, 10);
        sViewsWithIds.put(R.id.total_fat, 11);
        sViewsWithIds.put(R.id.protein, 12);
        sViewsWithIds.put(R.id.cholesterol, 13);
        sViewsWithIds.put(R.id.sodium, 14);
        sViewsWithIds.put(R.id.sugar, 15);
        sViewsWithIds.put(R.id.potassium, 16);
        sViewsWithIds.put(R.id.dietary_fiber, 17);
        sViewsWithIds.put(R.id.textView50, 18);
        sViewsWithIds.put(R.id.imageView50, 19);
        sViewsWithIds.put(R.id.imageView51, 20);
        sViewsWithIds.put(R.id.add_edit_image, 21);
        sViewsWithIds.put(R.id.bottom_controls, 22);
        sViewsWithIds.put(R.id.edit_food_save, 23);
        sViewsWithIds.put(R.id.savingOverlay, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCustomFoodItemEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCustomFoodItemEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed. The views follow the base constructor's
        // parameter order, not slot order, so slot 21 (add_edit_image) comes first as a Button and
        // slot 24 (savingOverlay) is cast to SavingOverlay; a view of another type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.Button) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (taldarel.shared.ui.SavingOverlay) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its tag cleared; no child view carries a binding expression, so each
        // is found through sViewsWithIds instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and 0x1 for a new view model; executeBindings
                // treats both the same because it has no sections.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model dirty, so hasPendingBindings reports true until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no local fields to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read into a local but not used, so the pass ends with no view changes.
        taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel viewModel = mViewModel;

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
