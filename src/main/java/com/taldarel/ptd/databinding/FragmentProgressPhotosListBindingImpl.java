/*
 * Binds the progress photos list screen to its view model. It finds the layout's views, watches
 * two LiveData values on the view model, and on each rebind writes one as the visibility of the
 * empty-state text and the other as the compare button's label. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits and refreshes only the views whose bits are set.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentProgressPhotosListBindingImpl extends FragmentProgressPhotosListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slots in the bindings array. Slot 0 holds the top
        // ConstraintLayout, and slots 1 and 2 are the two views that receive bound values; none of
        // these three is listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.progress_photos_list_view, 5);
        sViewsWithIds.put(R.id.progress_photo_compare, 6);
        sViewsWithIds.put(R.id.progress_photo_add_btn, 7);
        sViewsWithIds.put(R.id.loadingOverlay, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProgressPhotosListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8, which are used by the table above and by the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProgressPhotosListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields. Field 0 is the view model's displayEmpty
        // LiveData and field 1 its compareLabel LiveData, matching the ids used in onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (taldarel.shared.ui.LoadingOverlay) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the two bound views have their tags cleared once mapping has placed them in
        // the array.
        this.mboundView0.setTag(null);
        this.noPhotos.setTag(null);
        this.progressPhotoCompareBtn.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, so the first pass fills both
        // bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone matches both the 0xd and the 0xe
                // masks in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted, and any other id returns false without changing anything.
        // An object of another type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks, so a new view model makes the next pass re-read both
            // LiveData and move the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dirty bits: 0x1 means displayEmpty changed, 0x2 means compareLabel changed, 0x4 means
        // the view model was replaced, and 0x8 means a full invalidate.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayEmpty((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCompareLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayEmpty(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayEmpty, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the field dirty. A true result
        // tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompareLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCompareLabel, int fieldId) {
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayEmpty = null;
        java.lang.Integer viewModelDisplayEmptyGetValue = null;
        int safeUnboxViewModelDisplayEmptyGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCompareLabel = null;
        java.lang.String viewModelCompareLabelGetValue = null;

        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayEmpty
                    viewModelDisplayEmpty = viewModel.getDisplayEmpty();
                }
                // Points field 0 at the current LiveData. With a null view model this passes null,
                // and the field stops observing.
                updateLiveDataRegistration(0, viewModelDisplayEmpty);
                if (viewModelDisplayEmpty != null) {
                    // read viewModel.displayEmpty.getValue()
                    viewModelDisplayEmptyGetValue = viewModelDisplayEmpty.getValue();
                }
                // A null view model or an empty LiveData unboxes to 0, which equals View.VISIBLE,
                // so the empty-state text is shown in that case.
                safeUnboxViewModelDisplayEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayEmptyGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.compareLabel
                    viewModelCompareLabel = viewModel.getCompareLabel();
                }
                updateLiveDataRegistration(1, viewModelCompareLabel);
                if (viewModelCompareLabel != null) {
                    // read viewModel.compareLabel.getValue()
                    viewModelCompareLabelGetValue = viewModelCompareLabel.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The Integer is used directly as a visibility code; for example, 8 (View.GONE) hides
            // the text.
            this.noPhotos.setVisibility(safeUnboxViewModelDisplayEmptyGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null label, from a missing view model or an empty LiveData, leaves the button with
            // no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressPhotoCompareBtn, viewModelCompareLabelGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
