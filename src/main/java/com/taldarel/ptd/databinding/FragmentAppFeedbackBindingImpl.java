/*
 * Keeps the feedback screen's form, completion panel and saving overlay visible or hidden
 * according to three Integer LiveData fields of the view model. Bits in mDirtyFlags record what
 * changed: 0x1 displayForm, 0x2 displayComplete, 0x4 saving, 0x8 a new view model, 0x10 full
 * invalidation. setViewModel and the LiveData change callbacks set bits and request a rebind.
 * executeBindings then snapshots and clears the bits, reads only the values whose masks match,
 * re-registers the observers and applies each value as a visibility code.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentAppFeedbackBindingImpl extends FragmentAppFeedbackBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 (root, form, done panel, overlay) are missing here because those views are
        // not looked up by id; the others start at 4.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.feedback_prompt, 6);
        sViewsWithIds.put(R.id.feedback_text, 7);
        sViewsWithIds.put(R.id.feedback_input, 8);
        sViewsWithIds.put(R.id.add_feedback_submit, 9);
        sViewsWithIds.put(R.id.add_feedback_cancel, 10);
        sViewsWithIds.put(R.id.feedback_thanks, 11);
        sViewsWithIds.put(R.id.feedback_complete, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAppFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 root, 1 form, 2 done panel, 3 saving overlay, then the nine id-mapped
        // views at 4 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAppFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 displayForm, 1 displayComplete, 2 saving, matching onFieldChange
        // and the registration calls.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (taldarel.shared.ui.SavingOverlay) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // These four views were found through their tags during mapBindings; the tags are cleared
        // once the references are held.
        this.feedbackDone.setTag(null);
        this.feedbackForm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.savingOverlay.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        // Narrows the all-ones start value to 0x10 and schedules a first pass; with no view model
        // every int unboxes to 0, View.VISIBLE, so form, done panel and overlay all show.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR suffices because each update mask contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any bit is set, including the all-ones value before the constructor
                // runs invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false, and a value that is not an
        // AppFeedbackViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.settings.appReview.AppFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.settings.appReview.AppFeedbackViewModel ViewModel) {
        // Stored before the flag is set so the scheduled pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks: a new model re-reads displayForm, displayComplete and
            // saving and re-points every observer slot.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayForm((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayComplete((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayForm(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayForm, int fieldId) {
        // LiveData changes arrive as BR._all; that sets 0x1 and returns true so a rebind follows,
        // while other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayComplete(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaving, int fieldId) {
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
            // Reading and zeroing under one lock means a change made during this pass sets new
            // bits for another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.settings.appReview.AppFeedbackViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayForm = null;
        java.lang.Integer viewModelDisplayFormGetValue = null;
        int safeUnboxViewModelDisplayFormGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayComplete = null;
        java.lang.Integer viewModelDisplayCompleteGetValue = null;
        int safeUnboxViewModelDisplayCompleteGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;
        java.lang.Integer viewModelSavingGetValue = null;
        int safeUnboxViewModelSavingGetValue = 0;

        // 0x19 = 0x10 | 0x8 | 0x1; e.g. a saving change alone (0x4) gives 0x4 & 0x19 = 0, so the
        // form is not re-read.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayForm
                    viewModelDisplayForm = viewModel.getDisplayForm();
                }
                // Called even with null so slot 0 stops observing a previous model's LiveData.
                updateLiveDataRegistration(0, viewModelDisplayForm);
                if (viewModelDisplayForm != null) {
                    // read viewModel.displayForm.getValue()
                    viewModelDisplayFormGetValue = viewModelDisplayForm.getValue();
                }
                // A null model, LiveData or value unboxes to 0.
                safeUnboxViewModelDisplayFormGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFormGetValue);
        }
        // 0x1a = 0x10 | 0x8 | 0x2.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayComplete
                    viewModelDisplayComplete = viewModel.getDisplayComplete();
                }
                updateLiveDataRegistration(1, viewModelDisplayComplete);
                if (viewModelDisplayComplete != null) {
                    // read viewModel.displayComplete.getValue()
                    viewModelDisplayCompleteGetValue = viewModelDisplayComplete.getValue();
                }
                safeUnboxViewModelDisplayCompleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayCompleteGetValue);
        }
        // 0x1c = 0x10 | 0x8 | 0x4.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.saving
                    viewModelSaving = viewModel.getSaving();
                }
                updateLiveDataRegistration(2, viewModelSaving);
                if (viewModelSaving != null) {
                    // read viewModel.saving.getValue()
                    viewModelSavingGetValue = viewModelSaving.getValue();
                }
                safeUnboxViewModelSavingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavingGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The Integer is passed straight to setVisibility, so it must be View.VISIBLE,
            // INVISIBLE or GONE.
            this.feedbackForm.setVisibility(safeUnboxViewModelDisplayFormGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.feedbackDone.setVisibility(safeUnboxViewModelDisplayCompleteGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.savingOverlay.setVisibility(safeUnboxViewModelSavingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
