/*
 * Binds a DashboardViewModel to the dashboard layout. Seven LiveData fields of the view model set
 * the text of two TextViews, the visibility of both RecyclerViews, the empty-state view and the
 * loading overlay, and the item list of the widgets RecyclerView. Setting the view model, or a
 * change in any observed LiveData, only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads just the affected values,
 * re-subscribes to the current LiveData objects and writes the values into the views. mDirtyFlags
 * is the shared state, and every read or write of it after construction holds the instance lock.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar is located by its resource id. It lands in slot 7 of the bindings
        // array, which the private constructor casts to Toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 8 slots: 0 is the root
        // FrameLayout, 1 to 6 are the bound views and 7 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observable slots, one for each LiveData id 0 to 6
        // used by onFieldChange and updateLiveDataRegistration. Observing another LiveData needs
        // this count raised so the new id has a slot.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (taldarel.shared.ui.LoadingOverlay) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Tags are reset on the six bound children and on the root. The toolbar is left out of
        // this list because it was found by id, not by tag. setRootTag then attaches this binding
        // to the root view.
        this.emptyState.setTag(null);
        this.eventsList.setTag(null);
        this.loadingOverlay.setTag(null);
        this.progress.setTag(null);
        this.trainerBio.setTag(null);
        this.widgetsList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty at the end of construction, so the first rebind writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, and it is part of every mask in executeBindings (0x181, 0x182,
                // 0x184, 0x188, 0x190, 0x1a0, 0x1c0). A full invalidation therefore refreshes all
                // seven outputs even when no other bit is set. It also replaces the all-ones
                // starting value of the field.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, which includes the time right after construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel so the caller knows the variable was
        // not taken. A value of the wrong type under BR.viewModel throws ClassCastException from
        // the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.dashboard.DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is flag 7, and it is part of all seven masks, so a new view model makes every
            // LiveData get re-read and re-subscribed. For example, 0x80 & 0x1a0 = 0x80, which is
            // non-zero, so the trainerBio block runs.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration, so case N must
        // cast to the same LiveData type that was registered under N. Unknown ids return false and
        // mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplaySchedule((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayEmpty((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelWidgets((androidx.lifecycle.LiveData<java.util.List<taldarel.model.DashboardProgress>>) object, fieldId);
            case 4 :
                return onChangeViewModelDisplayWidgets((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTrainerBio((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgress, int fieldId) {
        // Only BR._all, which is how a LiveData change is reported, sets the bit and returns true.
        // Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplaySchedule(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplaySchedule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayEmpty(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWidgets(androidx.lifecycle.LiveData<java.util.List<taldarel.model.DashboardProgress>> ViewModelWidgets, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The widgets bit 0x8 appears only in mask 0x188. That mask gates both the
                    // read of the list and the call to bindItems.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayWidgets(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayWidgets, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrainerBio(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTrainerBio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared while holding the lock. A change that arrives while
        // views are being updated then sets a fresh bit and is handled on the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every block in this pass uses the same
        // instance even if setViewModel runs meanwhile.
        taldarel.application.dashboard.DashboardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgress = null;
        java.lang.String viewModelProgressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplaySchedule = null;
        java.lang.Integer viewModelDisplayScheduleGetValue = null;
        // The safeUnbox locals default to 0, and a null Integer also unboxes to 0.
        int safeUnboxViewModelDisplayScheduleGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayEmpty = null;
        java.lang.Integer viewModelDisplayEmptyGetValue = null;
        int safeUnboxViewModelDisplayEmptyGetValue = 0;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.DashboardProgress>> viewModelWidgets = null;
        java.util.List<taldarel.model.DashboardProgress> viewModelWidgetsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayWidgets = null;
        java.lang.Integer viewModelDisplayWidgetsGetValue = null;
        int safeUnboxViewModelDisplayWidgetsGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTrainerBio = null;
        java.lang.String viewModelTrainerBioGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        int safeUnboxViewModelLoadingGetValue = 0;

        // 0x1ff is the union of all nine flags, so any set bit enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x181 is progress (0x1), viewModel (0x80) and invalidate-all (0x100) together. If
            // only trainerBio changed, dirtyFlags is 0x20, 0x20 & 0x181 = 0, and progress is
            // skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Registration runs even when the LiveData is null. When the view model is
                    // cleared or replaced, this drops the observer on the old LiveData and keeps
                    // id 0 tied to the current object. Observing LiveData also needs a lifecycle
                    // owner set on the binding.
                    updateLiveDataRegistration(0, viewModelProgress);

                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displaySchedule
                        viewModelDisplaySchedule = viewModel.getDisplaySchedule();
                    }
                    updateLiveDataRegistration(1, viewModelDisplaySchedule);

                    if (viewModelDisplaySchedule != null) {
                        // read viewModel.displaySchedule.getValue()
                        viewModelDisplayScheduleGetValue = viewModelDisplaySchedule.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displaySchedule.getValue())
                    safeUnboxViewModelDisplayScheduleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayScheduleGetValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayEmpty
                        viewModelDisplayEmpty = viewModel.getDisplayEmpty();
                    }
                    updateLiveDataRegistration(2, viewModelDisplayEmpty);

                    if (viewModelDisplayEmpty != null) {
                        // read viewModel.displayEmpty.getValue()
                        viewModelDisplayEmptyGetValue = viewModelDisplayEmpty.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayEmpty.getValue())
                    safeUnboxViewModelDisplayEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayEmptyGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.widgets
                        viewModelWidgets = viewModel.getWidgets();
                    }
                    // If the view model or LiveData is null, the list stays null and is passed as
                    // null to bindItems.
                    updateLiveDataRegistration(3, viewModelWidgets);

                    if (viewModelWidgets != null) {
                        // read viewModel.widgets.getValue()
                        viewModelWidgetsGetValue = viewModelWidgets.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayWidgets
                        viewModelDisplayWidgets = viewModel.getDisplayWidgets();
                    }
                    updateLiveDataRegistration(4, viewModelDisplayWidgets);

                    if (viewModelDisplayWidgets != null) {
                        // read viewModel.displayWidgets.getValue()
                        viewModelDisplayWidgetsGetValue = viewModelDisplayWidgets.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayWidgets.getValue())
                    safeUnboxViewModelDisplayWidgetsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayWidgetsGetValue);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trainerBio
                        viewModelTrainerBio = viewModel.getTrainerBio();
                    }
                    updateLiveDataRegistration(5, viewModelTrainerBio);

                    if (viewModelTrainerBio != null) {
                        // read viewModel.trainerBio.getValue()
                        viewModelTrainerBioGetValue = viewModelTrainerBio.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(6, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progress, viewModelProgressGetValue);
        }
        // Each view write is gated by the same mask as its read block. A view is therefore touched
        // only when its value was read in this pass; otherwise the locals still hold their null or
        // 0 defaults and would overwrite the view.
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            this.eventsList.setVisibility(safeUnboxViewModelDisplayScheduleGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            this.emptyState.setVisibility(safeUnboxViewModelDisplayEmptyGetValue);
        }
        // Hands the widgets RecyclerView and the current list, which may be null, to the static
        // DashboardWidgetsAdapter.bindItems.
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            taldarel.application.dashboard.DashboardWidgetsAdapter.bindItems(this.widgetsList, viewModelWidgetsGetValue);
        }
        // The visibility and the items of the widgets list use separate bits (0x10 and 0x8), so
        // changing its visibility does not run bindItems again.
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 1

            this.widgetsList.setVisibility(safeUnboxViewModelDisplayWidgetsGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trainerBio, viewModelTrainerBioGetValue);
        }
        // The stored Integer is passed straight to setVisibility as a View visibility constant.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // api target 1

            this.loadingOverlay.setVisibility(safeUnboxViewModelLoadingGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.displaySchedule
        flag 2 (0x4L): viewModel.displayEmpty
        flag 3 (0x8L): viewModel.widgets
        flag 4 (0x10L): viewModel.displayWidgets
        flag 5 (0x20L): viewModel.trainerBio
        flag 6 (0x40L): viewModel.loading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
