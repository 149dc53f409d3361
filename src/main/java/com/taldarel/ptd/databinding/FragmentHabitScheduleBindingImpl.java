/*
 * Keeps the habit schedule screen in step with a HabitDetailViewModel by observing two of its
 * LiveData values. The event list feeds the RecyclerView through HabitScheduleAdapter.bindItems,
 * and the saving value sets the overlay's visibility. A change only sets bits in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits, re-reads just the affected
 * LiveData and updates just the matching views. Bit 0x1 is saving, 0x2 is allEvents, 0x4 is the
 * view model itself, and 0x8 forces a full refresh.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentHabitScheduleBindingImpl extends FragmentHabitScheduleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings builds. Slots 0 to 2 (root, list
        // and overlay) have no id entry here and are located without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_key, 3);
        sViewsWithIds.put(R.id.imageView43, 4);
        sViewsWithIds.put(R.id.textView35, 5);
        sViewsWithIds.put(R.id.imageView45, 6);
        sViewsWithIds.put(R.id.textView38, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHabitScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7, cover the root, the two bound views and the five id-only
        // views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHabitScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots. It matches the cases in onFieldChange and
        // the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (taldarel.shared.ui.SavingOverlay) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the bound views; only the root keeps a tag, which setRootTag sets.
        this.habitScheduleListView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.savingOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: both refresh masks in
                // executeBindings contain it, so the next pass reads every value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id but BR.viewModel returns false, so the caller knows the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.habits.detail.HabitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.habits.detail.HabitDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model re-reads both saving and allEvents and
            // moves both observers to the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is saving and 1 is
        // allEvents. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAllEvents((androidx.lifecycle.MutableLiveData<java.util.List<taldarel.model.HabitEvent>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaving, int fieldId) {
        // Only a whole-object change (BR._all) marks the saving bit. Returning true tells the
        // caller that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllEvents(androidx.lifecycle.MutableLiveData<java.util.List<taldarel.model.HabitEvent>> ViewModelAllEvents, int fieldId) {
        // Same rule as for saving, using bit 0x2, which only mask 0xe picks up.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSavingGetValue = null;
        taldarel.application.tracking.habits.detail.HabitDetailViewModel viewModel = mViewModel;
        int safeUnboxViewModelSavingGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;
        androidx.lifecycle.MutableLiveData<java.util.List<taldarel.model.HabitEvent>> viewModelAllEvents = null;
        java.util.List<taldarel.model.HabitEvent> viewModelAllEventsGetValue = null;

        // 0xd is 0x8|0x4|0x1. Example: a change to saving alone sets 0x1, and 0x1 & 0xd is 1, so
        // this block runs; 0x1 & 0xe is 0, so the list block below is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.saving
                    viewModelSaving = viewModel.getSaving();
                }
                // Runs even when viewModelSaving is null, so switching to a null model drops the
                // observation of the old LiveData.
                updateLiveDataRegistration(0, viewModelSaving);


                if (viewModelSaving != null) {
                    // read viewModel.saving.getValue()
                    viewModelSavingGetValue = viewModelSaving.getValue();
                }


                // read safeUnbox(viewModel.saving.getValue())
                safeUnboxViewModelSavingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavingGetValue);
        }
        // 0xe is 0x8|0x4|0x2, so the list data is re-read on a full refresh, on a new model or on
        // an allEvents change.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.allEvents
                    viewModelAllEvents = viewModel.getAllEvents();
                }
                // Also called with null when there is no model, which clears slot 1's earlier
                // observation.
                updateLiveDataRegistration(1, viewModelAllEvents);


                if (viewModelAllEvents != null) {
                    // read viewModel.allEvents.getValue()
                    viewModelAllEventsGetValue = viewModelAllEvents.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null list is passed on when the model or its value is absent; what happens then is
            // up to bindItems.
            taldarel.application.tracking.habits.detail.schedule.HabitScheduleAdapter.bindItems(this.habitScheduleListView, viewModelAllEventsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The saving value is used directly as a visibility constant. A null model or an unset
            // value unboxes to 0, which is View.VISIBLE.
            this.savingOverlay.setVisibility(safeUnboxViewModelSavingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
