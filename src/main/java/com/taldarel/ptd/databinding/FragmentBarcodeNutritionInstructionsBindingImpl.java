/*
 * Binds the instructions screen to a CustomFoodViewModel by reading two LiveData values. The back
 * image is loaded from one of them, and the manual and take-photo buttons are enabled or disabled
 * from the other. Four bits in mDirtyFlags record what changed: backImage, isProcessingImage, the
 * view model itself, and a full refresh. setViewModel, invalidateAll and the LiveData callbacks
 * set bits and request a rebind. executeBindings then takes and clears the bits under the lock and
 * touches only the views whose masks match. The two buttons are enabled exactly when the
 * processing value unboxes to false.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bhappdevelopment.litholouisy.R;
import com.taldarel.ptd.BR;

import taldarel.application.tracking.calorieCounter.barcode.BarcodeNutritionInstructionsFragment;

public class FragmentBarcodeNutritionInstructionsBindingImpl extends FragmentBarcodeNutritionInstructionsBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 3 (root, backImage, takePhoto,
        // manual) are not listed and are filled without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(com.thejuki.kformmaster.R.id.toolbar, 5);
        sViewsWithIds.put(com.taldarel.ptd.R.id.processing, 6);
        sViewsWithIds.put(com.taldarel.ptd.R.id.textView50, 7);
        sViewsWithIds.put(com.taldarel.ptd.R.id.textView51, 8);
    }
    /**
     * The root ConstraintLayout, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBarcodeNutritionInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, matching the highest index 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeNutritionInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two LiveData slots 0 and 1 used in executeBindings; the
        // casts follow the parent constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the view tags on the four views that have no entry in sViewsWithIds, after the
        // slots have been filled.
        this.backImage.setTag(null);
        this.manual.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takePhoto.setTag(null);
        // Ties this binding to the root view so a later bind on that root finds it.
        setRootTag(root);
        // Forces a complete first pass so every bound view is set before first display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it lies inside both masks 0xd and 0xe (0x8 & 0xd =
                // 0x8, 0x8 & 0xe = 0x8), so both view groups are updated.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until the next executeBindings clears the flags.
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
        // BR.viewModel is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // refused by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel ViewModel) {
        // 0x4 lies in both 0xd and 0xe, so a new model re-reads and re-registers both LiveData
        // objects and updates all three views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are the slots passed to updateLiveDataRegistration: 0 for backImage, 1 for
        // isProcessingImage; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackImage((androidx.lifecycle.LiveData<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelIsProcessingImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackImage(androidx.lifecycle.LiveData<android.net.Uri> ViewModelBackImage, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the binding dirty. Returning true tells the caller to schedule
            // a rebind.
            case BR._all: {
                synchronized(this) {
                        // 0x1 is only in mask 0xd, so a new image value reloads the image but
                        // leaves the buttons alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsProcessingImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsProcessingImage, int fieldId) {
        // Mirrors the backImage handler but sets 0x2, which is only in mask 0xe, so only the
        // buttons update.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a change that arrives later in this
        // method sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the view model or a LiveData value is missing.
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsProcessingImageGetValueViewModelNull = false;
        androidx.lifecycle.LiveData<android.net.Uri> ViewModelBackImage = null;
        taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsProcessingImageGetValue = false;
        java.lang.Boolean ViewModelIsProcessingImageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsProcessingImage = null;
        android.net.Uri ViewModelBackImageGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers bits 0, 2 and 3: image change, new model or full refresh. With only 0x2
            // set, 0x2 & 0xd = 0 and this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.backImage
                    ViewModelBackImage = viewModel.getBackImage();
                }
                // Called even with null, so observing moves to the current model's LiveData and
                // stops when there is none.
                updateLiveDataRegistration(0, ViewModelBackImage);

                if (ViewModelBackImage != null) {
                    // read viewModel.backImage.getValue()
                    ViewModelBackImageGetValue = ViewModelBackImage.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isProcessingImage
                    ViewModelIsProcessingImage = viewModel.isProcessingImage();
                }
                // Slot 1 is re-registered the same way for the processing flag.
                updateLiveDataRegistration(1, ViewModelIsProcessingImage);

                if (ViewModelIsProcessingImage != null) {
                    // read viewModel.isProcessingImage.getValue()
                    ViewModelIsProcessingImageGetValue = ViewModelIsProcessingImage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProcessingImage.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsProcessingImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsProcessingImageGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProcessingImage.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsProcessingImageGetValueViewModelNull = !androidxDatabindingViewDataBindingSafeUnboxIsProcessingImageGetValue;
            }
        }
        // View writes happen after all reads, using the same masks; the Uri may be null when no
        // model or value is present.
        if ((dirtyFlags & 0xdL) != 0) {

            BarcodeNutritionInstructionsFragment.loadImage(this.backImage, ViewModelBackImageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // While processing is true both buttons are disabled, and they are enabled again once
            // it turns false.
            this.manual.setEnabled(androidxDatabindingViewDataBindingSafeUnboxIsProcessingImageGetValueViewModelNull);
            this.takePhoto.setEnabled(androidxDatabindingViewDataBindingSafeUnboxIsProcessingImageGetValueViewModelNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backImage
        flag 1 (0x2L): viewModel.isProcessingImage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
