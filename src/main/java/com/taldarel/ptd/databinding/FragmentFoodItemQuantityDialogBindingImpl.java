/*
 * Keeps the quantity dialog's progress bar and quantity form visibility in step with two Integer
 * LiveData values on the view model. Changes arrive by three routes: setViewModel, a LiveData
 * update through onFieldChange, or invalidateAll. Each one sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then snapshots and clears the flags under the lock, re-reads and
 * re-registers only the LiveData whose mask is hit, and applies the values with setVisibility.
 * Each view thus depends on its own LiveData bit plus the shared view-model and invalidate-all
 * bits.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentFoodItemQuantityDialogBindingImpl extends FragmentFoodItemQuantityDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 3 to 14 are views found by id. Indexes 0, 1 and 2 (root, progress bar, form) are
        // not listed because mapBindings finds them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.food_item_name, 4);
        sViewsWithIds.put(R.id.item_info, 5);
        sViewsWithIds.put(R.id.food_item_image, 6);
        sViewsWithIds.put(R.id.quantity_layout, 7);
        sViewsWithIds.put(R.id.quantity, 8);
        sViewsWithIds.put(R.id.serving_unit, 9);
        sViewsWithIds.put(R.id.serving_unit_input, 10);
        sViewsWithIds.put(R.id.serving_weight, 11);
        sViewsWithIds.put(R.id.serving_weight_grams, 12);
        sViewsWithIds.put(R.id.item_cals, 13);
        sViewsWithIds.put(R.id.item_submit, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFoodItemQuantityDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover index 0 through the highest index in the id table, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFoodItemQuantityDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching LiveData slots 0 and 1 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            );
        // Clears the tags that located the three tagged views, here and on the next two views.
        this.foodItemLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantityForm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and is part of both masks in executeBindings, so
                // every view is refreshed. Bit layout: 0x1 loading LiveData, 0x2 quantity
                // LiveData, 0x4 view model, 0x8 all.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted, and the cast throws ClassCastException for a value of
        // another type. Any other id returns false so the caller can tell the value was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model makes executeBindings fetch both LiveData
            // objects and move the observers to them.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs viewModel property listeners. requestRebind schedules
        // executeBindings rather than running it inline.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is loading, 1 is
        // quantity. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayFoodItemLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayFoodItemQuantity((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayFoodItemLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayFoodItemLoading, int fieldId) {
        // A LiveData change arrives with BR._all. Returning true lets the base request a rebind,
        // and bit 0x1 limits the work to the progress bar.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayFoodItemQuantity(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayFoodItemQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 limits the rebind to the quantity form.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that lands while the views are being updated
        // sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogViewModel viewModel = mViewModel;
        // These nulls stand in whenever the model or its LiveData is missing, and they unbox to 0.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayFoodItemLoading = null;
        java.lang.Integer viewModelDisplayFoodItemLoadingGetValue = null;
        int safeUnboxViewModelDisplayFoodItemLoadingGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayFoodItemQuantity = null;
        java.lang.Integer viewModelDisplayFoodItemQuantityGetValue = null;
        int safeUnboxViewModelDisplayFoodItemQuantityGetValue = 0;

        // 0xd = 0x1 | 0x4 | 0x8. Example: flags 0x1 (loading changed) gives 0x1 & 0xd = 1, so this
        // block runs, while 0x1 & 0xe = 0 skips the quantity block.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayFoodItemLoading
                    viewModelDisplayFoodItemLoading = viewModel.getDisplayFoodItemLoading();
                }
                // Observes the current LiveData in slot 0 and drops any earlier one; null just
                // unregisters. LiveData updates reach onFieldChange only after a lifecycle owner
                // is set on the binding.
                updateLiveDataRegistration(0, viewModelDisplayFoodItemLoading);
                if (viewModelDisplayFoodItemLoading != null) {
                    // read viewModel.displayFoodItemLoading.getValue()
                    viewModelDisplayFoodItemLoadingGetValue = viewModelDisplayFoodItemLoading.getValue();
                }
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE. A missing model or
                // an unset value therefore shows the progress bar.
                safeUnboxViewModelDisplayFoodItemLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFoodItemLoadingGetValue);
        }
        // 0xe = 0x2 | 0x4 | 0x8, the same pattern applied to the quantity form. Example: flags 0x4
        // from setViewModel hits both masks.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayFoodItemQuantity
                    viewModelDisplayFoodItemQuantity = viewModel.getDisplayFoodItemQuantity();
                }
                // Slot 1 observes the quantity LiveData; replacing it unregisters the previous
                // one.
                updateLiveDataRegistration(1, viewModelDisplayFoodItemQuantity);
                if (viewModelDisplayFoodItemQuantity != null) {
                    // read viewModel.displayFoodItemQuantity.getValue()
                    viewModelDisplayFoodItemQuantityGetValue = viewModelDisplayFoodItemQuantity.getValue();
                }
                // A null value again becomes 0, leaving the form visible.
                safeUnboxViewModelDisplayFoodItemQuantityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFoodItemQuantityGetValue);
        }
        // Views are written only after all reads. Each write uses the same mask as its read, so a
        // skipped read never writes the 0 default.
        if ((dirtyFlags & 0xdL) != 0) {
            // The Integer goes straight to setVisibility, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE values.
            this.foodItemLoading.setVisibility(safeUnboxViewModelDisplayFoodItemLoadingGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Same rule for the form: its LiveData must carry a View visibility constant.
            this.quantityForm.setVisibility(safeUnboxViewModelDisplayFoodItemQuantityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
