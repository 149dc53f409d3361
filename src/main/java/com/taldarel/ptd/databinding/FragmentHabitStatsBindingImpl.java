/*
 * Keeps the habit statistics screen in step with a HabitDetailViewModel by observing six string
 * LiveData values: progress, no, endDate, startDate, yes and missed. Each value is shown with
 * TextViewBindingAdapter.setText. Four go into the total and progress text views, and the two
 * dates go into the edit fields inside the date inputs. A change only ORs a bit into mDirtyFlags
 * and requests a rebind; executeBindings takes and clears the bits, then re-reads and re-sets just
 * the affected values. Bits 0x1 to 0x20 are the six LiveData in that order, 0x40 is the view model
 * itself, and 0x80 forces a full refresh.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

import taldarel.application.tracking.habits.detail.HabitDetailViewModel;

public class FragmentHabitStatsBindingImpl extends FragmentHabitStatsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 12 are views reached only by id. Slots 0 to 6 (root, the two date edit fields
        // and the four text views) have no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView14, 7);
        sViewsWithIds.put(R.id.start_date, 8);
        sViewsWithIds.put(R.id.textView15, 9);
        sViewsWithIds.put(R.id.end_date, 10);
        sViewsWithIds.put(R.id.habits_chart, 11);
        sViewsWithIds.put(R.id.textView49, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;

    public FragmentHabitStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, indexes 0 to 12, match the highest slot used above, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHabitStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots, one for each case in onFieldChange. The slot order
        // differs from the argument order: endDate is slot 10 but is passed first.
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.github.mikephil.charting.charts.PieChart) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags on every bound view; the root gets its tag again from setRootTag.
        this.habitMissedTotal.setTag(null);
        this.habitNoTotal.setTag(null);
        this.habitProgress.setTag(null);
        this.habitYesTotal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two date edit fields are not exposed as public fields. mboundView1 shows startDate
        // and mboundView2 shows endDate.
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every refresh mask (0xc1 to 0xe0), so setting it alone makes the next
                // pass re-read all six values.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData change, a new model or invalidateAll, means a
            // pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((HabitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HabitDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in all six masks, so a new model re-reads every value and moves every
            // observer to the new model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls: 0 progress, 1 no, 2 endDate, 3
        // startDate, 4 yes and 5 missed. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEndDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStartDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelYes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMissed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProgress, int fieldId) {
        // Only BR._all marks the bit and returns true; a more specific fieldId changes nothing and
        // needs no rebind. The five handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelYes, int fieldId) {
        // Bit 0x10 pairs with mask 0xd0 in executeBindings, so only the yes total is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMissed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMissed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so any change raised while the views
            // are being set lands in mDirtyFlags for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartDateGetValue = null;
        java.lang.String viewModelNoGetValue = null;
        java.lang.String viewModelMissedGetValue = null;
        java.lang.String viewModelProgressGetValue = null;
        java.lang.String viewModelYesGetValue = null;
        java.lang.String viewModelEndDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndDate = null;
        HabitDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelYes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMissed = null;

        // Each mask is 0xc0 plus one source bit. Example: a change to missed sets 0x20, and only
        // 0xe0 (0x80|0x40|0x20) matches it, so only missed is re-read and only habitMissedTotal is
        // set.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // Called even when viewModelProgress is null, so a null model stops observing the
                // previous LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelProgress);


                // A null source or an unset value leaves the string null, and that null is passed
                // to setText unchanged.
                if (viewModelProgress != null) {
                    // read viewModel.progress.getValue()
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.no
                    viewModelNo = viewModel.getNo();
                }
                updateLiveDataRegistration(1, viewModelNo);


                if (viewModelNo != null) {
                    // read viewModel.no.getValue()
                    viewModelNoGetValue = viewModelNo.getValue();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.endDate
                    viewModelEndDate = viewModel.getEndDate();
                }
                updateLiveDataRegistration(2, viewModelEndDate);


                if (viewModelEndDate != null) {
                    // read viewModel.endDate.getValue()
                    viewModelEndDateGetValue = viewModelEndDate.getValue();
                }
        }
        // Mask 0xc8 covers startDate's bit 0x8, the same mask that later gates the write to
        // mboundView1.
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.getStartDate();
                }
                updateLiveDataRegistration(3, viewModelStartDate);


                if (viewModelStartDate != null) {
                    // read viewModel.startDate.getValue()
                    viewModelStartDateGetValue = viewModelStartDate.getValue();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.yes
                    viewModelYes = viewModel.getYes();
                }
                updateLiveDataRegistration(4, viewModelYes);


                if (viewModelYes != null) {
                    // read viewModel.yes.getValue()
                    viewModelYesGetValue = viewModelYes.getValue();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.missed
                    viewModelMissed = viewModel.getMissed();
                }
                updateLiveDataRegistration(5, viewModelMissed);


                if (viewModelMissed != null) {
                    // read viewModel.missed.getValue()
                    viewModelMissedGetValue = viewModelMissed.getValue();
                }
        }
        // The view updates use the same masks as the reads above, so a view is set only when its
        // string was just read; a value skipped above would still be null.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.habitMissedTotal, viewModelMissedGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.habitNoTotal, viewModelNoGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.habitProgress, viewModelProgressGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.habitYesTotal, viewModelYesGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Text flows one way, from startDate into the field. Nothing in this class writes
            // edits in the field back to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStartDateGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // End date text goes into mboundView2 under mask 0xc4, where 0x4 is endDate's change
            // bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEndDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
