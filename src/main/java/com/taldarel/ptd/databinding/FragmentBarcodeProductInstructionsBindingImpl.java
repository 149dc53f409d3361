/*
 * Binds the barcode product instructions layout to a CustomFoodViewModel. It observes two LiveData
 * fields: the front image Uri and the image-processing flag. A change to either field, a new model
 * or invalidateAll sets a bit in mDirtyFlags and schedules executeBindings. executeBindings
 * rereads only the values whose bits are set. It passes the Uri to the fragment's loadImage and
 * disables the take-photo and manual buttons while processing is true. The constructor must finish
 * mapping the views before invalidateAll queues the first full pass.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentBarcodeProductInstructionsBindingImpl extends FragmentBarcodeProductInstructionsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by id. Slots 1 to 3 (frontImage, takePhoto, manual) are found by
        // layout tags, and slot 0 is the root, which gives 8 slots.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.product_instructions, 6);
        sViewsWithIds.put(R.id.processing, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBarcodeProductInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeProductInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: index 0 is the frontImage LiveData and index 1 is
        // isProcessingImage, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the mapping tags on the views that executeBindings writes to.
        this.frontImage.setTag(null);
        this.manual.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takePhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 forces a full rebind. The other bits mean 0x1 frontImage changed, 0x2
                // isProcessingImage changed and 0x4 the view model was replaced.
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
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that viewModel changed, then schedules a pass that
        // rereads both LiveData fields from the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Unknown ids return false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFrontImage((androidx.lifecycle.LiveData<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelIsProcessingImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFrontImage(androidx.lifecycle.LiveData<android.net.Uri> ViewModelFrontImage, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true makes the base class schedule a
        // rebind with bit 0x1 set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProcessingImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsProcessingImage, int fieldId) {
        // Same pattern as the image handler, recording bit 0x2 for the processing flag.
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
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<android.net.Uri> viewModelFrontImage = null;
        android.net.Uri viewModelFrontImageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsProcessingImage = null;
        java.lang.Boolean viewModelIsProcessingImageGetValue = null;
        boolean safeUnboxViewModelIsProcessingImageGetValue = false;

        // 0xd is 0x1 | 0x4 | 0x8. For example, flags of 0x2 give 0x2 & 0xd = 0, so a
        // processing-only change skips reloading the image.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.frontImage
                    viewModelFrontImage = viewModel.getFrontImage();
                }
                // Runs even when the LiveData is null, so the observer moves from an old model's
                // LiveData to the new one, or is dropped.
                updateLiveDataRegistration(0, viewModelFrontImage);
                if (viewModelFrontImage != null) {
                    // read viewModel.frontImage.getValue()
                    viewModelFrontImageGetValue = viewModelFrontImage.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isProcessingImage
                    viewModelIsProcessingImage = viewModel.isProcessingImage();
                }
                updateLiveDataRegistration(1, viewModelIsProcessingImage);
                if (viewModelIsProcessingImage != null) {
                    // read viewModel.isProcessingImage.getValue()
                    viewModelIsProcessingImageGetValue = viewModelIsProcessingImage.getValue();
                }
                // A null Boolean, from a missing model, missing LiveData or unset value, unboxes
                // to false, which leaves both buttons enabled.
                safeUnboxViewModelIsProcessingImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProcessingImageGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives a null Uri whenever the model or its LiveData is null or holds no value.
            taldarel.application.tracking.calorieCounter.barcode.BarcodeProductInstructionsFragment.loadImage(this.frontImage, viewModelFrontImageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe is 0x2 | 0x4 | 0x8. Both buttons are disabled together while processing is true.
            this.takePhoto.setEnabled(!safeUnboxViewModelIsProcessingImageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.manual.setEnabled(!safeUnboxViewModelIsProcessingImageGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
