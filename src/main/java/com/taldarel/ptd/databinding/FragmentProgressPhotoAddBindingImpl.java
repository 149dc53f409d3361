/*
 * Binds the progress-photo add layout to a ProgressPhotoAddViewModel: five LiveData values drive
 * the date field text, the add button text, the photo button's enabled state, and the image's
 * visibility and content. Each change source sets one bit in mDirtyFlags under the object's lock
 * (0x1 to 0x10 for the five LiveData, 0x20 for a new model, 0x40 for invalidateAll) and asks for a
 * rebind. executeBindings then takes and clears the bits. It re-reads and re-registers only the
 * LiveData selected by those bits, and writes only the affected views. A null model or LiveData
 * gives the views null, 0 or false.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bhappdevelopment.litholouisy.R;
import com.taldarel.ptd.BR;

public class FragmentProgressPhotoAddBindingImpl extends FragmentProgressPhotoAddBinding {

    /**
     * sViewsWithIds gives the views that carry no expression fixed slots 5 to 11 of the bindings
     * array. Slots 0 to 4 are the views with expressions, whose tags the constructor clears later.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(com.thejuki.kformmaster.R.id.toolbar, 6);
        sViewsWithIds.put(R.id.dashboard_scroll, 7);
        sViewsWithIds.put(R.id.photo_date, 8);
        sViewsWithIds.put(R.id.photo_description, 9);
        sViewsWithIds.put(com.taldarel.ptd.R.id.imageView43, 10);
        sViewsWithIds.put(R.id.savingOverlay, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;

    /**
     * mapBindings fills an array of 12 slots, indexes 0 to 11, which the private constructor reads
     * by position.
     */
    public FragmentProgressPhotoAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentProgressPhotoAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 provides registration ids 0 to 4. updateLiveDataRegistration
        // and onFieldChange use these same ids.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (taldarel.shared.ui.SavingOverlay) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the expression-bearing views are cleared once they are mapped, and setRootTag
        // then marks the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.progressPhotoAdd.setTag(null);
        this.progressPhotoAddPhoto.setTag(null);
        this.progressPhotoImage.setTag(null);
        setRootTag(root);
        // Starting with every value dirty makes the first executeBindings read and register all
        // five LiveData.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x40 alone falls inside every mask in executeBindings
     * (0x61, 0x62, 0x64, 0x68, 0x70). Any other bits would therefore be redundant, and every view
     * is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the initial all-ones value, until executeBindings
     * sets the field to 0.
     */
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
        // BR.viewModel is also the id sent to notifyPropertyChanged. Any other id
        // is reported as not set.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking 0x20, so the next executeBindings sees the new object. Since
     * 0x20 is in every mask, all five LiveData are fetched from the new model and registered in
     * place of the old model's.
     */
    public void setViewModel(@Nullable taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration id passed to updateLiveDataRegistration: 0 is displayPhoto,
     * 1 currentDate, 2 saveEnabled, 3 photo and 4 photoBtnLabel. Any other id returns false, so no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayPhoto((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSaveEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPhoto((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
            case 4 :
                return onChangeViewModelPhotoBtnLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BR._all sets bit 0x1; returning true tells the base class the
     * binding needs a rebind. The next four handlers follow the same pattern with bits 0x2, 0x4,
     * 0x8 and 0x10.
     */
    private boolean onChangeViewModelDisplayPhoto(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoto(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoBtnLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhotoBtnLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving while the views are being written
        // sets fresh bits and gets its own pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view write below uses the same mask as the read that feeds it. So a default from
        // these locals reaches a view only when the model or its LiveData is null.
        int viewModelDisplayPhotoAndroidxDatabindingViewDataBindingSafeUnboxViewModelDisplayPhoto = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentDate = null;
        java.lang.Boolean viewModelSaveEnabledGetValue = null;
        androidx.lifecycle.MutableLiveData<android.net.Uri> viewModelPhoto = null;
        java.lang.String viewModelPhotoBtnLabelGetValue = null;
        taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhotoBtnLabel = null;
        java.lang.Integer viewModelDisplayPhotoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSaveEnabled = null;
        java.lang.String viewModelCurrentDateGetValue = null;
        android.net.Uri viewModelPhotoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayPhoto = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSaveEnabled = false;

        // 0x7f covers all seven bits, and each inner mask is one LiveData bit plus 0x60. For
        // example, after setViewModel alone, dirtyFlags is 0x20, and 0x20 & 0x61 is nonzero, so
        // displayPhoto is fetched again.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayPhoto
                        viewModelDisplayPhoto = viewModel.getDisplayPhoto();
                    }
                    // Registering even a null LiveData replaces whatever was held at id 0, so
                    // after switching to a null model the old LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelDisplayPhoto);


                    // A null LiveData or null value leaves the Integer null, and safeUnbox turns
                    // that into 0, which is View.VISIBLE. With no model, the image is therefore
                    // shown.
                    if (viewModelDisplayPhoto != null) {
                        // read viewModel.displayPhoto.getValue()
                        viewModelDisplayPhotoGetValue = viewModelDisplayPhoto.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayPhoto.getValue())
                    viewModelDisplayPhotoAndroidxDatabindingViewDataBindingSafeUnboxViewModelDisplayPhoto = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayPhotoGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentDate
                        viewModelCurrentDate = viewModel.getCurrentDate();
                    }
                    updateLiveDataRegistration(1, viewModelCurrentDate);


                    if (viewModelCurrentDate != null) {
                        // read viewModel.currentDate.getValue()
                        viewModelCurrentDateGetValue = viewModelCurrentDate.getValue();
                    }
            }
            // safeUnbox of a null Boolean yields false, so with no model or no value the photo
            // button ends up disabled.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveEnabled
                        viewModelSaveEnabled = viewModel.getSaveEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelSaveEnabled);


                    if (viewModelSaveEnabled != null) {
                        // read viewModel.saveEnabled.getValue()
                        viewModelSaveEnabledGetValue = viewModelSaveEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSaveEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveEnabledGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photo
                        viewModelPhoto = viewModel.getPhoto();
                    }
                    updateLiveDataRegistration(3, viewModelPhoto);


                    if (viewModelPhoto != null) {
                        // read viewModel.photo.getValue()
                        viewModelPhotoGetValue = viewModelPhoto.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photoBtnLabel
                        viewModelPhotoBtnLabel = viewModel.getPhotoBtnLabel();
                    }
                    updateLiveDataRegistration(4, viewModelPhotoBtnLabel);


                    if (viewModelPhotoBtnLabel != null) {
                        // read viewModel.photoBtnLabel.getValue()
                        viewModelPhotoBtnLabelGetValue = viewModelPhotoBtnLabel.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // The date text goes to the edit text inside the date field, not to the
            // TextInputLayout, and a null value is passed on to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentDateGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // progressPhotoAdd takes its text from photoBtnLabel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressPhotoAdd, viewModelPhotoBtnLabelGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // progressPhotoAddPhoto's enabled flag follows saveEnabled.
            this.progressPhotoAddPhoto.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSaveEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // displayPhoto is handed straight to setVisibility, so it is expected to hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.progressPhotoImage.setVisibility(viewModelDisplayPhotoAndroidxDatabindingViewDataBindingSafeUnboxViewModelDisplayPhoto);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Image loading is delegated to the static ProgressPhotoAddFragment.loadImage, which
            // receives the image view and the Uri, including a null Uri. It runs after the
            // visibility write in the same pass.
            taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddFragment.loadImage(this.progressPhotoImage, viewModelPhotoGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
