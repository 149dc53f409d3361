/*
 * Binds a CalorieCounterDishesViewModel to the food-item search layout. Three LiveData fields set
 * the visibility of the loading spinner and of the results RecyclerView, and supply the FoodItem
 * list handed to CalorieCounterEntryFoodItemAdapter.bindItems for that RecyclerView. Setting the
 * view model, or a change in an observed LiveData, ORs a bit into mDirtyFlags under the instance
 * lock and requests a rebind. executeBindings takes and clears the bits, re-reads only the values
 * whose mask matches, re-registers the observers and writes the results into the views.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentDishesAddFoodItemsBindingImpl extends FragmentDishesAddFoodItemsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views located by resource id fill slots 3 to 6. They are not given the null-tag
        // reset in the constructor.
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.barcode, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.cancel_search, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDishesAddFoodItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 is searchLoading, 2 is foodItems, and 3 to 6 are the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDishesAddFoodItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching LiveData ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            );
        // Only the views placed by tag (foodItems, the root and searchLoading) have their tags
        // reset.
        this.foodItems.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three masks (0x19, 0x1a, 0x1c), so a full invalidation
                // re-reads and rewrites every output.
                mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks. For example, 0x8 & 0x1c = 0x8, which is non-zero, so a
            // new view model also re-reads the search results.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 2 must match the ids and LiveData types used in updateLiveDataRegistration.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplaySearchLoadingResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplaySearchResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplaySearchLoadingResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplaySearchLoadingResults, int fieldId) {
        // Only BR._all, the id a LiveData change reports, marks the bit. Any other id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplaySearchResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplaySearchResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodItem>> ViewModelSearchResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that lands during the view writes sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplaySearchLoadingResults = null;
        java.lang.Integer viewModelDisplaySearchLoadingResultsGetValue = null;
        int safeUnboxViewModelDisplaySearchLoadingResultsGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplaySearchResults = null;
        java.lang.Integer viewModelDisplaySearchResultsGetValue = null;
        int safeUnboxViewModelDisplaySearchResultsGetValue = 0;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodItem>> viewModelSearchResults = null;
        java.util.List<taldarel.model.FoodItem> viewModelSearchResultsGetValue = null;

        // 0x19 is spinner (0x1), viewModel (0x8) and invalidate-all (0x10) together. If only
        // searchResults changed, dirtyFlags is 0x4, 0x4 & 0x19 = 0, and the spinner is left alone.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displaySearchLoadingResults
                    viewModelDisplaySearchLoadingResults = viewModel.getDisplaySearchLoadingResults();
                }
                // Registering null when there is no view model drops the observer on any previous
                // LiveData under id 0.
                updateLiveDataRegistration(0, viewModelDisplaySearchLoadingResults);
                if (viewModelDisplaySearchLoadingResults != null) {
                    // read viewModel.displaySearchLoadingResults.getValue()
                    viewModelDisplaySearchLoadingResultsGetValue = viewModelDisplaySearchLoadingResults.getValue();
                }
                // A null Integer gives 0, which setVisibility treats as View.VISIBLE.
                safeUnboxViewModelDisplaySearchLoadingResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplaySearchLoadingResultsGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displaySearchResults
                    viewModelDisplaySearchResults = viewModel.getDisplaySearchResults();
                }
                updateLiveDataRegistration(1, viewModelDisplaySearchResults);
                if (viewModelDisplaySearchResults != null) {
                    // read viewModel.displaySearchResults.getValue()
                    viewModelDisplaySearchResultsGetValue = viewModelDisplaySearchResults.getValue();
                }
                safeUnboxViewModelDisplaySearchResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplaySearchResultsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchResults
                    viewModelSearchResults = viewModel.getSearchResults();
                }
                // Keeps id 2 observing the current search results LiveData, or none if it is null.
                updateLiveDataRegistration(2, viewModelSearchResults);
                if (viewModelSearchResults != null) {
                    // read viewModel.searchResults.getValue()
                    viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                }
        }
        // Each write uses the same mask as its read, so the default 0 or null locals never
        // overwrite a view whose value was not read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.searchLoading.setVisibility(safeUnboxViewModelDisplaySearchLoadingResultsGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // foodItems gets its visibility from bit 0x2 and its items from bit 0x4, so one can
            // change without redoing the other.
            this.foodItems.setVisibility(safeUnboxViewModelDisplaySearchResultsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The list passed to bindItems may be null when the view model or its LiveData is
            // absent or has no value yet.
            taldarel.application.tracking.calorieCounter.meal.item.CalorieCounterEntryFoodItemAdapter.bindItems(this.foodItems, viewModelSearchResultsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
