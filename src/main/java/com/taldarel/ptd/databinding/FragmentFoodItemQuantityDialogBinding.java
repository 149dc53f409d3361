/*
 * Declares the typed binding for the food-item quantity dialog. It holds fourteen public final
 * view references and a bindable view model slot. Subclasses supply every view through the
 * protected constructor, so each field is fixed for the binding's life, and they implement
 * setViewModel to store the model and schedule a rebind. The static inflate and bind overloads all
 * reach the base inflateInternal or bind with R.layout.fragment_food_item_quantity_dialog; the
 * ones without a component use DataBindingUtil's default.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogViewModel;

public abstract class FragmentFoodItemQuantityDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView foodItemImage;

  /**
   * Its visibility is set from the view model's loading LiveData in the implementing class. A
   * value set directly here can be replaced the next time that LiveData or the view model changes.
   */
  @NonNull
  public final ProgressBar foodItemLoading;

  @NonNull
  public final TextView foodItemName;

  @NonNull
  public final TextView itemCals;

  @NonNull
  public final ImageButton itemInfo;

  @NonNull
  public final Button itemSubmit;

  @NonNull
  public final TextInputEditText quantity;

  /**
   * Its visibility follows the view model's quantity LiveData, so the form's children are shown or
   * hidden together.
   */
  @NonNull
  public final LinearLayout quantityForm;

  @NonNull
  public final TextInputLayout quantityLayout;

  @NonNull
  public final TextInputLayout servingUnit;

  @NonNull
  public final TextInputEditText servingUnitInput;

  @NonNull
  public final TextInputLayout servingWeight;

  @NonNull
  public final TextInputEditText servingWeightGrams;

  @Bindable
  protected FoodItemQuantityDialogViewModel mViewModel;

  /**
   * The order of the view parameters must match the subclass's casts of its bindings array. A
   * mismatch throws ClassCastException there, or assigns the wrong view without error when the two
   * types agree.
   */
  protected FragmentFoodItemQuantityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton close, ImageView foodItemImage, ProgressBar foodItemLoading, TextView foodItemName, TextView itemCals, ImageButton itemInfo, Button itemSubmit, TextInputEditText quantity, LinearLayout quantityForm, TextInputLayout quantityLayout, TextInputLayout servingUnit, TextInputEditText servingUnitInput, TextInputLayout servingWeight, TextInputEditText servingWeightGrams) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.foodItemImage = foodItemImage;
    this.foodItemLoading = foodItemLoading;
    this.foodItemName = foodItemName;
    this.itemCals = itemCals;
    this.itemInfo = itemInfo;
    this.itemSubmit = itemSubmit;
    this.quantity = quantity;
    this.quantityForm = quantityForm;
    this.quantityLayout = quantityLayout;
    this.servingUnit = servingUnit;
    this.servingUnitInput = servingUnitInput;
    this.servingWeight = servingWeight;
    this.servingWeightGrams = servingWeightGrams;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. Null is accepted, and the
   * bound views then get the unboxed default of 0.
   */
  public abstract void setViewModel(@Nullable FoodItemQuantityDialogViewModel viewModel);

  @Nullable
  public FoodItemQuantityDialogViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentFoodItemQuantityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodItemQuantityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate semantics.
    return ViewDataBinding.<FragmentFoodItemQuantityDialogBinding>inflateInternal(inflater, R.layout.fragment_food_item_quantity_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodItemQuantityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodItemQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the dialog's root gets no parent-derived layout params.
    return ViewDataBinding.<FragmentFoodItemQuantityDialogBinding>inflateInternal(inflater, R.layout.fragment_food_item_quantity_dialog, null, false, component);
  }

  public static FragmentFoodItemQuantityDialogBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFoodItemQuantityDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class by layout id, so the cast holds only for views
    // inflated from this layout.
    return (FragmentFoodItemQuantityDialogBinding)bind(component, view, R.layout.fragment_food_item_quantity_dialog);
  }
}
