/*
 * Keeps the food-item search screen in step with a CalorieCounterEntryFormViewModel. Four Integer
 * LiveData values set the visibility of the recent header, the no-results label, the progress bar
 * and the results list. A LiveData list of FoodItem is handed to
 * CalorieCounterEntryFoodItemAdapter.bindItems. setViewModel, invalidateAll and onFieldChange set
 * bits in mDirtyFlags under the instance lock and ask for a rebind. executeBindings then takes and
 * clears the flags in one step and redoes only the reads and view updates whose mask overlaps
 * them. Bits 0x1 to 0x10 stand for the five observed LiveData fields, 0x20 for the view model and
 * 0x40 for a full refresh.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentCalorieCounterEntryFoodItemBindingImpl extends FragmentCalorieCounterEntryFoodItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions go to fixed slots 5, 6 and 7. Slots 0 to 4
        // hold the root and the four views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_input, 5);
        sViewsWithIds.put(R.id.barcode, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCalorieCounterEntryFoodItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: index 0 is the root, 1 to 4 are the bound views and 5 to 7 are the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCalorieCounterEntryFoodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves one observer slot per LiveData field, matching the localFieldId cases 0 to 4
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            );
        // Only views taken from slots 0 to 4 get their tags cleared; the id-mapped views in slots
        // 5 to 7 are left untouched.
        this.foodItems.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noResults.setTag(null);
        this.recentHeader.setTag(null);
        this.searchLoading.setTag(null);
        setRootTag(root);
        // The first rebind is requested here, so a new binding counts as pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 overlaps every mask in executeBindings, from 0x61 through 0x70. It forces
                // all five reads and view updates, even when the view model is null.
                mDirtyFlags = 0x40L;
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if variable is not a
            // CalorieCounterEntryFormViewModel.
            setViewModel((taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel ViewModel) {
        // Stored before the flag is raised, so the executeBindings that consumes 0x20 reads this
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every mask, so a new or null view model makes all five LiveData
            // fields be read and registered again.
            mDirtyFlags |= 0x20L;
        }
        // Tells property listeners on this binding that viewModel changed; this is separate from
        // the rebind request below.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument that executeBindings passes to
        // updateLiveDataRegistration. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplaySearchRecentHeader((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplaySearchNoResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplaySearchLoadingResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDisplaySearchResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSearchResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplaySearchRecentHeader(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplaySearchRecentHeader, int fieldId) {
        // BR._all is the field id reported when the whole LiveData value changes. Only then is bit
        // 0x1 set and true returned, which makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, with bit 0x2, which the 0x62 mask picks up for the no-results label.
     */
    private boolean onChangeViewModelDisplaySearchNoResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplaySearchNoResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is picked up by the 0x64 mask, which drives the progress bar.
     */
    private boolean onChangeViewModelDisplaySearchLoadingResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplaySearchLoadingResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is picked up by the 0x68 mask, which sets the results list visibility.
     */
    private boolean onChangeViewModelDisplaySearchResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplaySearchResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is picked up by the 0x70 mask, which feeds the adapter.
     */
    private boolean onChangeViewModelSearchResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodItem>> ViewModelSearchResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and reset under the lock. A change that arrives while views are
            // being updated then sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // mViewModel is read once. If it is null, every LiveData local stays null and every value
        // falls back to its default.
        taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplaySearchRecentHeader = null;
        java.lang.Integer viewModelDisplaySearchRecentHeaderGetValue = null;
        int safeUnboxViewModelDisplaySearchRecentHeaderGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplaySearchNoResults = null;
        java.lang.Integer viewModelDisplaySearchNoResultsGetValue = null;
        int safeUnboxViewModelDisplaySearchNoResultsGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplaySearchLoadingResults = null;
        java.lang.Integer viewModelDisplaySearchLoadingResultsGetValue = null;
        int safeUnboxViewModelDisplaySearchLoadingResultsGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplaySearchResults = null;
        java.lang.Integer viewModelDisplaySearchResultsGetValue = null;
        int safeUnboxViewModelDisplaySearchResultsGetValue = 0;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.FoodItem>> viewModelSearchResults = null;
        java.util.List<taldarel.model.FoodItem> viewModelSearchResultsGetValue = null;

        // Runs when bit 0x1, the view model bit 0x20 or the full-refresh bit 0x40 is set. Example:
        // if only displaySearchRecentHeader posts a value, dirtyFlags is 0x1, so this block and
        // the recentHeader update run and the other four are skipped.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displaySearchRecentHeader
                    viewModelDisplaySearchRecentHeader = viewModel.getDisplaySearchRecentHeader();
                }
                // Points slot 0 at the current LiveData and drops whatever it watched before;
                // passing null just drops the old observation. LiveData is observed only while a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelDisplaySearchRecentHeader);
                if (viewModelDisplaySearchRecentHeader != null) {
                    // read viewModel.displaySearchRecentHeader.getValue()
                    viewModelDisplaySearchRecentHeaderGetValue = viewModelDisplaySearchRecentHeader.getValue();
                }
                // safeUnbox turns a null Integer into 0, which setVisibility reads as
                // View.VISIBLE. A missing view model or an unset value therefore shows the header.
                safeUnboxViewModelDisplaySearchRecentHeaderGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplaySearchRecentHeaderGetValue);
        }
        // Bits 0x2, 0x20 or 0x40 trigger the same read, registration in slot 1 and unboxing for
        // the no-results label.
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displaySearchNoResults
                    viewModelDisplaySearchNoResults = viewModel.getDisplaySearchNoResults();
                }
                updateLiveDataRegistration(1, viewModelDisplaySearchNoResults);
                if (viewModelDisplaySearchNoResults != null) {
                    // read viewModel.displaySearchNoResults.getValue()
                    viewModelDisplaySearchNoResultsGetValue = viewModelDisplaySearchNoResults.getValue();
                }
                safeUnboxViewModelDisplaySearchNoResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplaySearchNoResultsGetValue);
        }
        // Bits 0x4, 0x20 or 0x40 do the same with slot 2 for the loading progress bar.
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displaySearchLoadingResults
                    viewModelDisplaySearchLoadingResults = viewModel.getDisplaySearchLoadingResults();
                }
                updateLiveDataRegistration(2, viewModelDisplaySearchLoadingResults);
                if (viewModelDisplaySearchLoadingResults != null) {
                    // read viewModel.displaySearchLoadingResults.getValue()
                    viewModelDisplaySearchLoadingResultsGetValue = viewModelDisplaySearchLoadingResults.getValue();
                }
                safeUnboxViewModelDisplaySearchLoadingResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplaySearchLoadingResultsGetValue);
        }
        // Bits 0x8, 0x20 or 0x40 do the same with slot 3 for the visibility of the results list.
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displaySearchResults
                    viewModelDisplaySearchResults = viewModel.getDisplaySearchResults();
                }
                updateLiveDataRegistration(3, viewModelDisplaySearchResults);
                if (viewModelDisplaySearchResults != null) {
                    // read viewModel.displaySearchResults.getValue()
                    viewModelDisplaySearchResultsGetValue = viewModelDisplaySearchResults.getValue();
                }
                safeUnboxViewModelDisplaySearchResultsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplaySearchResultsGetValue);
        }
        // Bits 0x10, 0x20 or 0x40 use slot 4. The list is not unboxed and stays null when the view
        // model, the LiveData or its value is null.
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchResults
                    viewModelSearchResults = viewModel.getSearchResults();
                }
                updateLiveDataRegistration(4, viewModelSearchResults);
                if (viewModelSearchResults != null) {
                    // read viewModel.searchResults.getValue()
                    viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                }
        }
        // View updates come after all reads and reuse the same masks, so each view is touched only
        // when its own input, the view model or a full refresh is flagged.
        if ((dirtyFlags & 0x61L) != 0) {
            // The Integer goes straight to setVisibility, so the LiveData must hold View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.recentHeader.setVisibility(safeUnboxViewModelDisplaySearchRecentHeaderGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.noResults.setVisibility(safeUnboxViewModelDisplaySearchNoResultsGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.searchLoading.setVisibility(safeUnboxViewModelDisplaySearchLoadingResultsGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.foodItems.setVisibility(safeUnboxViewModelDisplaySearchResultsGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // bindItems receives the list as read in the 0x70 block, which can be null as traced
            // there.
            taldarel.application.tracking.calorieCounter.meal.item.CalorieCounterEntryFoodItemAdapter.bindItems(this.foodItems, viewModelSearchResultsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
