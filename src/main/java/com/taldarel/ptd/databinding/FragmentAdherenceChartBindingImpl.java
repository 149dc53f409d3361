/*
 * Keeps the adherence chart screen in step with its view model. The loading and saving overlays
 * take their visibility from two Integer LiveData fields, and the chart list receives a chart
 * LiveData's value. mDirtyFlags records what changed: 0x1 loading, 0x2 saving, 0x4 chart, 0x8 a
 * new view model, 0x10 full invalidation. setViewModel and the LiveData callbacks set bits and
 * request a rebind; executeBindings later takes and clears them, re-reads only the affected
 * values, re-registers observers and writes the views.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentAdherenceChartBindingImpl extends FragmentAdherenceChartBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2 are absent because those
        // views are not looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.cal, 5);
        sViewsWithIds.put(R.id.adherence_chart_list, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdherenceChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root, loading overlay, saving overlay, then the four id-mapped views at 3
        // to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAdherenceChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, used as 0 loading, 1 saving, 2 chart by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (taldarel.shared.ui.calendar.HCalendar) bindings[5]
            , (taldarel.shared.ui.LoadingOverlay) bindings[1]
            , (taldarel.shared.ui.SavingOverlay) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // These views were located through their tags in mapBindings; the tags are cleared once
        // the references are held.
        this.loadingOverlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.savingOverlay.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view.
        setRootTag(root);
        // Narrows the all-ones start value to 0x10 and schedules a first pass even with no view
        // model; both overlays then get safeUnbox(null), 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.viewModel, 2, is accepted; other ids return false with nothing changed, and a
        // value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.adherenceChart.AdherenceChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.adherenceChart.AdherenceChartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three update masks, so a new view model re-reads every LiveData and
            // moves each observer slot to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelChart((androidx.lifecycle.LiveData<taldarel.model.AdherenceChart>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        // Only a BR._all notification sets bit 0x1 and returns true; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaving, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChart(androidx.lifecycle.LiveData<taldarel.model.AdherenceChart> ViewModelChart, int fieldId) {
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
            // Taking and zeroing under the lock means a change during this pass sets fresh bits
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.adherenceChart.AdherenceChartViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        int safeUnboxViewModelLoadingGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;
        java.lang.Integer viewModelSavingGetValue = null;
        int safeUnboxViewModelSavingGetValue = 0;
        androidx.lifecycle.LiveData<taldarel.model.AdherenceChart> viewModelChart = null;
        taldarel.model.AdherenceChart viewModelChartGetValue = null;

        // 0x19 is 0x10 | 0x8 | 0x1; a saving change alone gives 0x2 & 0x19 = 0 and skips this
        // block.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Runs even with a null LiveData so slot 0 drops its observer on a previous
                // model's field.
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                // A missing view model, LiveData or value all unbox to 0.
                safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.saving
                    viewModelSaving = viewModel.getSaving();
                }
                updateLiveDataRegistration(1, viewModelSaving);
                if (viewModelSaving != null) {
                    // read viewModel.saving.getValue()
                    viewModelSavingGetValue = viewModelSaving.getValue();
                }
                safeUnboxViewModelSavingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavingGetValue);
        }
        // 0x1c is 0x10 | 0x8 | 0x4; the chart stays boxed and can be null.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.chart
                    viewModelChart = viewModel.getChart();
                }
                updateLiveDataRegistration(2, viewModelChart);
                if (viewModelChart != null) {
                    // read viewModel.chart.getValue()
                    viewModelChartGetValue = viewModelChart.getValue();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The Integer goes straight to setVisibility, so the LiveData must hold View.VISIBLE,
            // INVISIBLE or GONE codes.
            this.loadingOverlay.setVisibility(safeUnboxViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.savingOverlay.setVisibility(safeUnboxViewModelSavingGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The static AdherenceChartAdapter.bindChart fills the list, and gets null when the
            // model, its LiveData or its value is absent.
            taldarel.application.tracking.adherenceChart.AdherenceChartAdapter.bindChart(this.adherenceChartList, viewModelChartGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
