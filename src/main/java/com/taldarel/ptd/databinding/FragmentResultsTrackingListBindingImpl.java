/*
 * Concrete binding for the results tracking list screen. It maps three views by id and watches one
 * LiveData, the view model's items list. On each pass it hands the current list to
 * ResultsTrackingListAdapter.bindItems together with the RecyclerView. Setting the view model, an
 * items change and invalidateAll each set one dirty bit, and every bit triggers the same full
 * re-read of items.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentResultsTrackingListBindingImpl extends FragmentResultsTrackingListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        // Slots 1 to 3 are found by id, and slot 0 is the top ConstraintLayout, giving the four
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.results_tracking_list_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentResultsTrackingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentResultsTrackingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: field 0 is the view model's items LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x4, which falls in the 0x7
        // mask, so the first pass binds the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; other ids return false. An object of the wrong type fails
        // at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Dirty bits: 0x1 means items changed, 0x2 means the view model was set, and 0x4 means
            // a full invalidate. Any of them re-reads the items.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<taldarel.model.ResultTrackingSheet>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<taldarel.model.ResultTrackingSheet>> ViewModelItems, int fieldId) {
        // Only a whole-value change reported as BR._all marks the list dirty; a true result makes
        // the base class rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // The flags are copied and cleared under the lock, so an items change during this pass
            // sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.ResultTrackingSheet>> viewModelItems = null;
        java.util.List<taldarel.model.ResultTrackingSheet> viewModelItemsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves the field 0 observer to the current items LiveData. A null view model
                // passes null, and the observer is dropped.
                updateLiveDataRegistration(0, viewModelItems);
                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        // The same 0x7 mask as above, so whenever the items are re-read they are also pushed to
        // the RecyclerView.
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model or the LiveData holds no value.
            taldarel.application.tracking.resultsTracking.list.ResultsTrackingListAdapter.bindItems(this.resultsTrackingListView, viewModelItemsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
