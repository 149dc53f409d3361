/*
 * Implements the barcode-scan binding by mapping the inflated view tree into the typed fields. It
 * then keeps the processing overlay's visibility in step with the view model's
 * displayBarcodeProcessing LiveData. A dirty-bit mask records which input changed, and
 * setViewModel, invalidateAll and the LiveData callback each set their bit and ask for a rebind.
 * executeBindings later takes and clears the mask under the object lock, re-registers the LiveData
 * observer and pushes the unboxed value into setVisibility.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.bhappdevelopment.litholouisy.R;
import com.taldarel.ptd.BR;
import com.google.android.material.appbar.AppBarLayout;

import taldarel.application.tracking.calorieCounter.barcode.BarcodeOverlay;
import taldarel.shared.ui.ProcessingOverlay;

public class FragmentCalorieCounterBarcodeScanBindingImpl extends FragmentCalorieCounterBarcodeScanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots in the bindings
        // array. Slots 0 and 1, the root and the processing overlay, are located through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(com.thejuki.kformmaster.R.id.toolbar, 3);
        sViewsWithIds.put(com.taldarel.ptd.R.id.previewView, 4);
        sViewsWithIds.put(com.taldarel.ptd.R.id.barcodeOverlay, 5);
        sViewsWithIds.put(com.taldarel.ptd.R.id.imageView49, 6);
        sViewsWithIds.put(com.taldarel.ptd.R.id.linearLayout18, 7);
        sViewsWithIds.put(com.taldarel.ptd.R.id.textView45, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCalorieCounterBarcodeScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCalorieCounterBarcodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Only the displayBarcodeProcessing LiveData is
        // tracked, as local field 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (BarcodeOverlay) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (PreviewView) bindings[4]
            , (ProcessingOverlay) bindings[1]
            , (TextView) bindings[8]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These tags only served to locate the bound views during mapBindings, so they are cleared
        // once the fields are set.
        this.mboundView0.setTag(null);
        this.processingOverlay.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass sets the overlay's visibility even
        // before a view model is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone is enough, because executeBindings
                // handles any of the three bits the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask starts as all ones and only executeBindings resets it to zero, so this
            // reports true until the first binding pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than viewModel, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel ViewModel) {
        // The field is written outside the lock; only the dirty mask is guarded.
        // notifyPropertyChanged informs listeners of the bindable viewModel property, and
        // requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. Any other id is ignored and
        // reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayBarcodeProcessing((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) sets flag 0x1 and returns true to request a rebind.
     */
    private boolean onChangeViewModelDisplayBarcodeProcessing(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayBarcodeProcessing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change flagged while the
            // views are being updated is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayBarcodeProcessing = null;
        int viewModelDisplayBarcodeProcessingViewVISIBLEViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelDisplayBarcodeProcessingGetValue = null;

        // Every flag leads to the same work, because the overlay's visibility depends on both the
        // view model reference and its LiveData value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.displayBarcodeProcessing
                    viewModelDisplayBarcodeProcessing = viewModel.getDisplayBarcodeProcessing();
                }
                // Runs even when the LiveData is null, so an observer left on the previous model's
                // LiveData is dropped when the model changes or is cleared.
                updateLiveDataRegistration(0, viewModelDisplayBarcodeProcessing);


                // safeUnbox turns a missing view model, LiveData or value into 0, which equals
                // View.VISIBLE. A stored value passes through unchanged; for example, 8
                // (View.GONE) hides the overlay.
                if (viewModelDisplayBarcodeProcessing != null) {
                    // read viewModel.displayBarcodeProcessing.getValue()
                    viewModelDisplayBarcodeProcessingGetValue = viewModelDisplayBarcodeProcessing.getValue();
                }


                // read safeUnbox(viewModel.displayBarcodeProcessing.getValue())
                viewModelDisplayBarcodeProcessingViewVISIBLEViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayBarcodeProcessingGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The integer is used directly as a visibility constant, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.processingOverlay.setVisibility(viewModelDisplayBarcodeProcessingViewVISIBLEViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayBarcodeProcessing
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
