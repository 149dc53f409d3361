/*
 * Binds the calorie counter screen to a CalorieCounterViewModel. It observes three LiveData
 * fields: a trainer visibility value, a trainer name and an empty-list visibility value. Each
 * field change, a new model or invalidateAll sets a bit in mDirtyFlags and schedules
 * executeBindings. That pass rereads only the fields whose masks match. It applies the two
 * visibility values to the feedback card and the no-entries view and sets the trainer name as the
 * feedback header text. The other views are only mapped and handed to the base class for the
 * fragment to use.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentCalorieCounterBindingImpl extends FragmentCalorieCounterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4 to 18. Slots 1 to 3 (feedbackCard, feedbackHeader, noEntries) are found
        // by layout tags, and slot 0 is the root, which gives the 19 slots passed to mapBindings.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.fooddiary_scroll, 6);
        sViewsWithIds.put(R.id.cal, 7);
        sViewsWithIds.put(R.id.food_diary_date, 8);
        sViewsWithIds.put(R.id.mfp_card, 9);
        sViewsWithIds.put(R.id.mfp_cals, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.summary, 12);
        sViewsWithIds.put(R.id.feedbackThumbnail, 13);
        sViewsWithIds.put(R.id.feedback_comment, 14);
        sViewsWithIds.put(R.id.meals_list, 15);
        sViewsWithIds.put(R.id.imageView40, 16);
        sViewsWithIds.put(R.id.meal_add_btn, 17);
        sViewsWithIds.put(R.id.savingOverlay, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCalorieCounterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCalorieCounterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: index 0 is isTrainer, 1 is trainerName and 2 is displayEmpty.
        // Each cast must match the type of the view in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (taldarel.shared.ui.calendar.HCalendar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (taldarel.shared.ui.SavingOverlay) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the mapping tags on the three views that executeBindings writes to.
        this.feedbackCard.setTag(null);
        this.feedbackHeader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noEntries.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 forces a full rebind. The other bits mean 0x1 isTrainer, 0x2
                // trainerName and 0x4 displayEmpty changed, and 0x8 the view model was replaced.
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
            setViewModel((taldarel.application.tracking.calorieCounter.list.CalorieCounterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.list.CalorieCounterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model as replaced, so all three masks match and every field is reread from
            // the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Any other id returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsTrainer((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTrainerName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayEmpty((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsTrainer(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsTrainer, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true schedules a rebind with this
        // field's bit set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrainerName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTrainerName, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets changes that arrive mid-pass set bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.calorieCounter.list.CalorieCounterViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsTrainer = null;
        java.lang.Integer viewModelIsTrainerGetValue = null;
        int safeUnboxViewModelIsTrainerGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTrainerName = null;
        java.lang.String viewModelTrainerNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayEmpty = null;
        java.lang.Integer viewModelDisplayEmptyGetValue = null;
        int safeUnboxViewModelDisplayEmptyGetValue = 0;

        // 0x19 is 0x1 | 0x8 | 0x10, so isTrainer is reread when it fires, the model changes or all
        // is invalidated.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isTrainer
                    viewModelIsTrainer = viewModel.isTrainer();
                }
                // Called even with null, so observing moves to the new model's LiveData or stops
                // when there is none.
                updateLiveDataRegistration(0, viewModelIsTrainer);
                if (viewModelIsTrainer != null) {
                    // read viewModel.isTrainer.getValue()
                    viewModelIsTrainerGetValue = viewModelIsTrainer.getValue();
                }
                // A null Integer unboxes to 0, which equals View.VISIBLE, so a missing value shows
                // the feedback card.
                safeUnboxViewModelIsTrainerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTrainerGetValue);
        }
        // 0x1a is 0x2 | 0x8 | 0x10, the trainer name's own bit plus the two shared ones.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.trainerName
                    viewModelTrainerName = viewModel.getTrainerName();
                }
                updateLiveDataRegistration(1, viewModelTrainerName);
                if (viewModelTrainerName != null) {
                    // read viewModel.trainerName.getValue()
                    viewModelTrainerNameGetValue = viewModelTrainerName.getValue();
                }
        }
        // 0x1c is 0x4 | 0x8 | 0x10. For example, flags of 0x4 fail the masks 0x19 and 0x1a and
        // pass only this one, so only noEntries is updated.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayEmpty
                    viewModelDisplayEmpty = viewModel.getDisplayEmpty();
                }
                updateLiveDataRegistration(2, viewModelDisplayEmpty);
                if (viewModelDisplayEmpty != null) {
                    // read viewModel.displayEmpty.getValue()
                    viewModelDisplayEmptyGetValue = viewModelDisplayEmpty.getValue();
                }
                // As with isTrainer, a null value becomes 0, View.VISIBLE, which shows the
                // no-entries view.
                safeUnboxViewModelDisplayEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayEmptyGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The Integer is used directly as the visibility, so the model is expected to hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.feedbackCard.setVisibility(safeUnboxViewModelIsTrainerGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Text goes through the binding adapter and is null when the model, its LiveData or
            // the value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackHeader, viewModelTrainerNameGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.noEntries.setVisibility(safeUnboxViewModelDisplayEmptyGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
