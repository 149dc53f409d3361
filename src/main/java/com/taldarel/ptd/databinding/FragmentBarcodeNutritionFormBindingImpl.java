/*
 * Concrete binding for the barcode nutrition form: it fills its base class's view fields from
 * nineteen id'd views plus the root and holds a CustomFoodViewModel variable. The static id table
 * tells mapBindings which array slot each id'd view fills, and the constructor passes those slots
 * to the superclass by position. Setting the view model marks a dirty bit and requests a rebind.
 * executeBindings only reads the model into a local and clears the flags, so no view is updated
 * from it.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentBarcodeNutritionFormBindingImpl extends FragmentBarcodeNutritionFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; ids fill slots 1 to 19 and
        // the root takes slot 0, giving the 20 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.textView49, 4);
        sViewsWithIds.put(R.id.serving_amount, 5);
        sViewsWithIds.put(R.id.serving_unit, 6);
        sViewsWithIds.put(R.id.calories, 7);
        sViewsWithIds.put(R.id.carbohydrate, 8);
        sViewsWithIds.put(R.id.total_fat, 9);
        sViewsWithIds.put(R.id.protein, 10);
        sViewsWithIds.put(R.id.cholesterol, 11);
        sViewsWithIds.put(R.id.sodium, 12);
        sViewsWithIds.put(R.id.sugar, 13);
        sViewsWithIds.put(R.id.potassium, 14);
        sViewsWithIds.put(R.id.dietary_fiber, 15);
        sViewsWithIds.put(R.id.imageView50, 16);
        sViewsWithIds.put(R.id.add_edit_image, 17);
        sViewsWithIds.put(R.id.bottom_controls, 18);
        sViewsWithIds.put(R.id.product_nutrition_save, 19);
    }

    public FragmentBarcodeNutritionFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeNutritionFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero means no observed fields are tracked. The casts must line up with the superclass
        // constructor's parameter order, so changing a slot number above means moving the matching
        // argument here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.Button) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // frameLayout15 is the root from slot 0; its tag is reset and setRootTag ties this binding
        // to root.
        this.frameLayout15.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 the view-model bit, and either one makes
                // hasPendingBindings return true.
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
        // Only BR.viewModel is accepted, and any other id leaves state unchanged and returns
        // false. A value that is not a CustomFoodViewModel throws ClassCastException in the cast.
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
            // OR-ing keeps a full-rebind bit that is already set; notifyPropertyChanged then
            // informs listeners of the viewModel property before the rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a model set during binding sets new
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel viewModel = mViewModel;

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
