/*
 * Binds the custom food selection layout to a CustomFoodViewModel and feeds the view model's items
 * list to the RecyclerView through CustomFoodItemSelectAdapter.bindItems. setViewModel sets flag
 * 0x2, and a change to the items LiveData sets flag 0x1. Each then schedules a rebind.
 * executeBindings swaps the flags out under the lock, re-registers the items LiveData as local
 * field 0 and passes its current value on. The constructor's invalidateAll guarantees a first
 * pass.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

import java.util.List;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;
import taldarel.application.tracking.calorieCounter.custom.selection.CustomFoodItemSelectAdapter;
import taldarel.model.FoodItem;

public class FragmentCustomFoodItemSelectBindingImpl extends FragmentCustomFoodItemSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four id-only views take slots 2 to 5. Slot 0 is the root ConstraintLayout and slot 1
        // the bound items list, both found from binding tags.
        sViewsWithIds.put(R.id.custom_scroll, 2);
        sViewsWithIds.put(R.id.add_new_food, 3);
        sViewsWithIds.put(R.id.textView43, 4);
        sViewsWithIds.put(R.id.imageView48, 5);
    }

    /**
     * -1 makes hasPendingBindings true from the start, until invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentCustomFoodItemSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCustomFoodItemSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the items LiveData at id 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.frameLayout29.setTag(null);
        this.itemsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) maps to no variable. It only forces the 0x7 check in
                // executeBindings to pass.
                mDirtyFlags = 0x4L;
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
            setViewModel((CustomFoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomFoodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((LiveData<List<FoodItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the LiveData registered in executeBindings. Only BR._all sets flag 0x1.
     */
    private boolean onChangeViewModelItems(LiveData<List<FoodItem>> ViewModelItems, int fieldId) {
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
            // The flags are read and zeroed together under the lock, so bits set while bindings
            // run are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<FoodItem>> viewModelItems = null;
        List<FoodItem> viewModelItemsGetValue = null;
        CustomFoodViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getItems();
                }
                // Moves the local field 0 observer to the current items LiveData. With no view
                // model, null is passed and the earlier registration is dropped.
                updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.getItems().getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets null if the view model, the LiveData or its value is absent.
            CustomFoodItemSelectAdapter.bindItems(this.itemsList, viewModelItemsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
