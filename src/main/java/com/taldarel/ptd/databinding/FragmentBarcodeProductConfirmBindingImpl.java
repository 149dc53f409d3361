/*
 * Shows a scanned food product for confirmation: it copies name, serving, calorie and nutrient
 * strings from a CustomFoodViewModel into TextViews and drives a saving overlay's visibility.
 * Twelve LiveData fields of the model are observed through local field slots 0 to 11. When one
 * changes, onFieldChange sets its dirty bit, and executeBindings rereads and redisplays only the
 * blocks whose mask meets the set bits. Every mask also holds the view-model bit 0x1000 and the
 * full-rebind bit 0x2000, so a new model or invalidateAll refreshes all views. Dirty flags are
 * read and written under the binding's own lock.
 */
package com.taldarel.ptd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldarel.ptd.BR;
import com.taldarel.ptd.R;

public class FragmentBarcodeProductConfirmBindingImpl extends FragmentBarcodeProductConfirmBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 12 are the tagged views whose tags the constructor
        // clears. So plain id'd views start at 13, which makes 22 slots in all.
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.imageView50, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.textView52, 17);
        sViewsWithIds.put(R.id.bottom_controls, 18);
        sViewsWithIds.put(R.id.edit_product, 19);
        sViewsWithIds.put(R.id.edit_nutrition, 20);
        sViewsWithIds.put(R.id.product_add_item, 21);
    }

    public FragmentBarcodeProductConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeProductConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local field slots, one per observed LiveData. Every index given to
        // updateLiveDataRegistration and switched on in onFieldChange must stay below it.
        super(bindingComponent, root, 12
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (taldarel.shared.ui.SavingOverlay) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root and the twelve expression-bound views were found by their tags in mapBindings,
        // and each tag is reset to null here.
        this.cholestorol.setTag(null);
        this.dietryFibre.setTag(null);
        this.frameLayout17.setTag(null);
        this.itemName.setTag(null);
        this.potassium.setTag(null);
        this.protein.setTag(null);
        this.savingOverlay.setTag(null);
        this.servingCals.setTag(null);
        this.servingSize.setTag(null);
        this.sodium.setTag(null);
        this.sugars.setTag(null);
        this.totalCarbs.setTag(null);
        this.totalFat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the highest bit used and meets every block mask in executeBindings, so
                // the next pass rebinds all views and re-registers all twelve LiveData.
                mDirtyFlags = 0x2000L;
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
        // Only BR.viewModel is handled, and other ids return false with no side effects.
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
            // Every mask includes 0x1000, so a new model, or null, replaces all twelve LiveData
            // registrations and resets all texts on the next pass.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the first argument of each updateLiveDataRegistration call, and slot
        // n sets bit 1 << n. For example, slot 11 (saving) sets 0x800. Returning true for a
        // recognised change makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelServing_amount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCalories((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotal_carbohydrate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTotal_fat((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelProtein((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCholesterol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSodium((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSugars((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPotassium((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDietary_fiber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot is ignored and requests no rebind.
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        // Only a whole-object change with BR._all marks the name dirty; any other fieldId returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServing_amount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServing_amount, int fieldId) {
        // The same pattern repeats for each field, with the bit doubling per slot: serving_amount
        // is slot 1 and bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalories(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCalories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal_carbohydrate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotal_carbohydrate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal_fat(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotal_fat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProtein(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProtein, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCholesterol(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCholesterol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSodium(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSodium, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSugars(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSugars, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPotassium(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPotassium, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDietary_fiber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDietary_fiber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaving, int fieldId) {
        // saving takes slot 11 and bit 0x800, the last per-field bit; 0x1000 above it belongs to
        // the view model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared atomically, so a change raised while views are being set
            // marks bits for a later pass.
            mDirtyFlags = 0;
        }
        taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel viewModel = mViewModel;
        // Locals start as null, so with a null model the registrations below drop the old
        // observers and the texts are cleared.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServing_amount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCalories = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotal_carbohydrate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotal_fat = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProtein = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCholesterol = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSodium = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSugars = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPotassium = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDietary_fiber = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaving = null;
        java.lang.Integer viewModelSavingGetValue = null;
        int safeUnboxViewModelSavingGetValue = 0;

        // 0x3001 is the name bit 0x1 plus 0x1000 and 0x2000. If only the name changes, dirtyFlags
        // is 0x1 and only this read and its setText run. After setViewModel the flags hold at
        // least 0x1000, and every block runs.
        if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                // Slot 0 is re-registered before the value is read, so the observer follows the
                // model's current name LiveData. Passing null removes the previous registration.
                updateLiveDataRegistration(0, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
        }
        // The serving LiveData only serves as a trigger here; its value is not read, and the shown
        // text comes from getFormattedServing below.
        if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.serving_amount
                    viewModelServing_amount = viewModel.getServing_amount();
                }
                updateLiveDataRegistration(1, viewModelServing_amount);
        }
        // Calories, and each nutrient block after it, works the same way: it observes the LiveData
        // for change and takes its text from a formatted getter.
        if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.calories
                    viewModelCalories = viewModel.getCalories();
                }
                updateLiveDataRegistration(2, viewModelCalories);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.total_carbohydrate
                    viewModelTotal_carbohydrate = viewModel.getTotal_carbohydrate();
                }
                updateLiveDataRegistration(3, viewModelTotal_carbohydrate);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.total_fat
                    viewModelTotal_fat = viewModel.getTotal_fat();
                }
                updateLiveDataRegistration(4, viewModelTotal_fat);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.protein
                    viewModelProtein = viewModel.getProtein();
                }
                updateLiveDataRegistration(5, viewModelProtein);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cholesterol
                    viewModelCholesterol = viewModel.getCholesterol();
                }
                updateLiveDataRegistration(6, viewModelCholesterol);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sodium
                    viewModelSodium = viewModel.getSodium();
                }
                updateLiveDataRegistration(7, viewModelSodium);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sugars
                    viewModelSugars = viewModel.getSugars();
                }
                updateLiveDataRegistration(8, viewModelSugars);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.potassium
                    viewModelPotassium = viewModel.getPotassium();
                }
                updateLiveDataRegistration(9, viewModelPotassium);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dietary_fiber
                    viewModelDietary_fiber = viewModel.getDietary_fiber();
                }
                updateLiveDataRegistration(10, viewModelDietary_fiber);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.saving
                    viewModelSaving = viewModel.getSaving();
                }
                updateLiveDataRegistration(11, viewModelSaving);
                if (viewModelSaving != null) {
                    // read viewModel.saving.getValue()
                    viewModelSavingGetValue = viewModelSaving.getValue();
                }
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a null
                // model or null saving value shows the overlay.
                safeUnboxViewModelSavingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavingGetValue);
        }
        // Views are set only after all registrations are refreshed, and each setText block reuses
        // the mask of its matching read block.
        if ((dirtyFlags & 0x3001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The formatted getter is called again each time the serving LiveData or the model
            // changes; with no model the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.servingSize, viewModel == null ? null : viewModel.getFormattedServing());
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.servingCals, viewModel == null ? null : viewModel.getFormattedCalories());
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCarbs, viewModel == null ? null : viewModel.getFormattedCarbs());
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFat, viewModel == null ? null : viewModel.getFormattedFat());
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.protein, viewModel == null ? null : viewModel.getFormattedProtein());
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cholestorol, viewModel == null ? null : viewModel.getFormattedCholesterol());
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sodium, viewModel == null ? null : viewModel.getFormattedSodium());
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sugars, viewModel == null ? null : viewModel.getFormattedSugars());
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.potassium, viewModel == null ? null : viewModel.getFormattedPotassium());
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The text comes from getFormattedFiber and goes into the view field dietryFibre,
            // whose name stands as written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dietryFibre, viewModel == null ? null : viewModel.getFormattedFiber());
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // The saving value is used directly as a visibility code: 0 visible, 4 invisible, 8
            // gone.
            this.savingOverlay.setVisibility(safeUnboxViewModelSavingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
