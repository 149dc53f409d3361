/*
 * Binds the coaching menu layout to a CoachingMenuViewModel and pushes the view model's results
 * list into the search RecyclerView through CoachingItemListAdapter.bindItems. setViewModel and
 * changes to the results LiveData set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, re-registers the LiveData as local field 0 and reads
 * its current value. The constructor calls invalidateAll, so the first pass always runs.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bhappdevelopment.litholouisy.R;
import com.taldarel.ptd.BR;

import java.util.List;

import taldarel.application.coaching.itemList.CoachingItemListAdapter;
import taldarel.application.coaching.menu.CoachingMenuViewModel;
import taldarel.model.Attachment;

public class FragmentCoachingMenuBindingImpl extends FragmentCoachingMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 2 and 3. Slot 0 is the root,
        // and slot 1, the bound list, is found from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coaching_intro, 2);
        sViewsWithIds.put(R.id.coaching_menu_items_list, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true from construction.
     * invalidateAll in the constructor then narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentCoachingMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: indices 0 to 3 hold the root, the bound list and
        // the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCoachingMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the results LiveData, watched as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[1]
            );
        this.coachingSearchList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 (flag 2) belongs to no variable. It only makes the 0x7 check in
                // executeBindings pass, so every binding is redone.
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
        // Only BR.viewModel is routed to setViewModel. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((CoachingMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CoachingMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 records the new view model. requestRebind then schedules executeBindings,
            // which re-reads the results from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResults((LiveData<List<Attachment>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResults(LiveData<List<Attachment>> ViewModelResults, int fieldId) {
        // Only BR._all marks the results dirty. Other ids return false and cause no rebind.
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
            // Taking and zeroing the flags under the lock means a change that arrives mid-pass
            // sets fresh bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<Attachment>> viewModelResults = null;
        List<Attachment> viewModelResultsGetValue = null;
        CoachingMenuViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getResults()
                    viewModelResults = viewModel.getResults();
                }
                // Points local field 0 at the current results LiveData, so its later changes reach
                // onChangeViewModelResults. Passing null when there is no view model clears the
                // old registration.
                updateLiveDataRegistration(0, viewModelResults);


                if (viewModelResults != null) {
                    // read viewModel.getResults().getValue()
                    viewModelResultsGetValue = viewModelResults.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model, its LiveData or the LiveData's value is missing.
            CoachingItemListAdapter.bindItems(this.coachingSearchList, viewModelResultsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.results
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
