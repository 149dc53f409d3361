/*
 * Connects a ClientSelectViewModel to the client select screen. Its listItems and searchResults
 * LiveData feed the two RecyclerViews through ClientSelectAdapter.bindClients, and its loading
 * LiveData sets the overlay's visibility. setViewModel and LiveData emissions set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-registers
 * observers on whatever LiveData the view model now returns, and updates only the views whose bits
 * are set.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentClientSelectBindingImpl extends FragmentClientSelectBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots 4 and 5. Slots 1 to 3 hold the
        // expression-bound views and slot 0 the root, making six in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentClientSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClientSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 observes listItems, 1 searchResults and 2 loading, matching
        // the indices used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (taldarel.shared.ui.LoadingOverlay) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.clientsListView.setTag(null);
        this.loadingOverlay.setTag(null);
        this.resultsList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, because the pass it schedules writes to those
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit. It lies inside all three section masks in
                // executeBindings (0x19, 0x1a and 0x1c), so every view section reruns.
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
            // The cast throws ClassCastException if the object is not a ClientSelectViewModel;
            // null passes through and clears the view model.
            setViewModel((taldarel.application.settings.clientSelect.ClientSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.settings.clientSelect.ClientSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every section mask, so swapping the view model re-reads and
            // re-registers all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; returning true reports the binding as dirty so
        // the base class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListItems((androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListItems(androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> ViewModelListItems, int fieldId) {
        // Only BR._all marks the list dirty; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> ViewModelSearchResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model; a later setViewModel
        // arrives with its own dirty bit.
        taldarel.application.settings.clientSelect.ClientSelectViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> viewModelListItems = null;
        java.util.List<taldarel.model.User> viewModelListItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.User>> viewModelSearchResults = null;
        java.util.List<taldarel.model.User> viewModelSearchResultsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        int safeUnboxViewModelLoadingGetValue = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: after listItems emits, dirtyFlags is 0x1. 0x1 & 0x19 is nonzero, while 0x1
            // & 0x1a and 0x1 & 0x1c are zero, so only the clients list is re-read and rebound.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listItems
                        viewModelListItems = viewModel.getListItems();
                    }
                    // Registers the slot 0 observer on the current LiveData, replacing any earlier
                    // one; with a null view model this passes null and no observer remains for the
                    // slot.
                    updateLiveDataRegistration(0, viewModelListItems);

                    // A LiveData with no value yet yields null, which is passed on to bindClients
                    // unchanged.
                    if (viewModelListItems != null) {
                        // read viewModel.listItems.getValue()
                        viewModelListItemsGetValue = viewModelListItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchResults
                        viewModelSearchResults = viewModel.getSearchResults();
                    }
                    updateLiveDataRegistration(1, viewModelSearchResults);

                    if (viewModelSearchResults != null) {
                        // read viewModel.searchResults.getValue()
                        viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                    }
            }
            // The loading value goes to setVisibility as an int, so it is expected to hold a View
            // visibility constant; safeUnbox turns a null Integer, or a missing LiveData, into 0,
            // which is View.VISIBLE.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            taldarel.application.settings.clientSelect.ClientSelectAdapter.bindClients(this.clientsListView, viewModelListItemsGetValue);
        }
        // View writes come after all reads and reuse each section's mask, so a view is updated
        // only when the values it depends on were recomputed above.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            taldarel.application.settings.clientSelect.ClientSelectAdapter.bindClients(this.resultsList, viewModelSearchResultsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.loadingOverlay.setVisibility(safeUnboxViewModelLoadingGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listItems
        flag 1 (0x2L): viewModel.searchResults
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
