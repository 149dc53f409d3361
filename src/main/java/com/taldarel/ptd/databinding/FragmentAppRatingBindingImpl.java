/*
 * Keeps the rating screen's form, thanks panel and caption in step with two LiveData fields of the
 * view model. ratingComplete is a Boolean that shows the thanks panel and hides the form, and
 * ratingCaption is a String copied into the caption. Bits in mDirtyFlags record what changed: 0x1
 * ratingComplete, 0x2 ratingCaption, 0x4 a new view model, 0x8 full invalidation. Setters and
 * LiveData callbacks set bits and request a rebind; executeBindings snapshots and clears them and
 * updates only the matching views.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentAppRatingBindingImpl extends FragmentAppRatingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 (root, form, caption, thanks panel) are not looked up by id; id-mapped
        // views start at 4.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.app_icon, 6);
        sViewsWithIds.put(R.id.rating_prompt, 7);
        sViewsWithIds.put(R.id.rating1, 8);
        sViewsWithIds.put(R.id.rating2, 9);
        sViewsWithIds.put(R.id.rating3, 10);
        sViewsWithIds.put(R.id.rating4, 11);
        sViewsWithIds.put(R.id.rating5, 12);
        sViewsWithIds.put(R.id.add_feedback_submit, 13);
        sViewsWithIds.put(R.id.rating_cancel, 14);
        sViewsWithIds.put(R.id.rating_thanks, 15);
        sViewsWithIds.put(R.id.leave_rating, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAppRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 root, 1 form, 2 caption, 3 thanks panel, then thirteen id-mapped
        // views at 4 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAppRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 ratingComplete, 1 ratingCaption.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // These views were found through their tags in mapBindings; the tags are cleared once the
        // references are held.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingCaption.setTag(null);
        this.ratingDone.setTag(null);
        this.ratingForm.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        // Narrows the all-ones start value to 0x8 and schedules a first pass; with no view model
        // the caption gets null, the form shows and the thanks panel is gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation is 0x8 here, not 0x10, because this binding has only four
                // bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false, and a value of another type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.settings.appReview.AppRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.settings.appReview.AppRatingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both update masks, so a new model re-reads both LiveData fields and
            // re-points both observer slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number from updateLiveDataRegistration selects the handler; other slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRatingComplete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRatingCaption((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRatingComplete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRatingComplete, int fieldId) {
        // Only a BR._all notification sets 0x1 and returns true; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingCaption(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRatingCaption, int fieldId) {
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
            // Snapshot and reset under the lock, so changes during this pass set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.settings.appReview.AppRatingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRatingComplete = null;
        java.lang.Boolean viewModelRatingCompleteGetValue = null;
        boolean safeUnboxViewModelRatingCompleteGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRatingCaption = null;
        java.lang.String viewModelRatingCaptionGetValue = null;

        // 0xd = 0x8 | 0x4 | 0x1; a caption change alone gives 0x2 & 0xd = 0 and leaves visibility
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.ratingComplete
                    viewModelRatingComplete = viewModel.getRatingComplete();
                }
                // Called even with null so slot 0 stops observing a previous model's LiveData.
                updateLiveDataRegistration(0, viewModelRatingComplete);
                if (viewModelRatingComplete != null) {
                    // read viewModel.ratingComplete.getValue()
                    viewModelRatingCompleteGetValue = viewModelRatingComplete.getValue();
                }
                // A missing model, LiveData or value unboxes to false.
                safeUnboxViewModelRatingCompleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRatingCompleteGetValue);
        }
        // 0xe = 0x8 | 0x4 | 0x2; the caption stays a possibly null String.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.ratingCaption
                    viewModelRatingCaption = viewModel.getRatingCaption();
                }
                updateLiveDataRegistration(1, viewModelRatingCaption);
                if (viewModelRatingCaption != null) {
                    // read viewModel.ratingCaption.getValue()
                    viewModelRatingCaptionGetValue = viewModelRatingCaption.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Form is VISIBLE when ratingComplete is false or null, otherwise GONE.
            this.ratingForm.setVisibility(!safeUnboxViewModelRatingCompleteGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes the possibly null caption to the binding adapter's setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingCaption, viewModelRatingCaptionGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The inverse of the form's test, so the thanks panel shows only when ratingComplete
            // is true.
            this.ratingDone.setVisibility(safeUnboxViewModelRatingCompleteGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
