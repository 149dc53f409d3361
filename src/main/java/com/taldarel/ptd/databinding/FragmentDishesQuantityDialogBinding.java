/*
 * Typed binding for the dish-quantity dialog layout. It exposes nine id-bearing views as final
 * fields and carries one bindable CalorieCounterEntryFormViewModel. The factories inflate or
 * attach the layout and return the concrete subclass. Callers then set the model through
 * setViewModel, which the subclass implements, and read it back with getViewModel. The view
 * references are fixed at construction.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentDishesQuantityDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView dishImage;

  @NonNull
  public final TextView dishName;

  @NonNull
  public final RecyclerView foodItems;

  @NonNull
  public final TextView itemCals;

  @NonNull
  public final Button itemSubmit;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final TextInputEditText servingQuantity;

  @NonNull
  public final TextInputLayout servings;

  @Bindable
  protected CalorieCounterEntryFormViewModel mViewModel;

  /**
   * The view arguments arrive in field-name order, not in the order the views occupy the binding
   * array.
   */
  protected FragmentDishesQuantityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton close, ImageView dishImage, TextView dishName, RecyclerView foodItems, TextView itemCals, Button itemSubmit, SavingOverlay savingOverlay, TextInputEditText servingQuantity, TextInputLayout servings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dishImage = dishImage;
    this.dishName = dishName;
    this.foodItems = foodItems;
    this.itemCals = itemCals;
    this.itemSubmit = itemSubmit;
    this.savingOverlay = savingOverlay;
    this.servingQuantity = servingQuantity;
    this.servings = servings;
  }

  /**
   * Abstract so the concrete binding can pair storing the model with its dirty-flag update and
   * rebind request.
   */
  public abstract void setViewModel(@Nullable CalorieCounterEntryFormViewModel viewModel);

  @Nullable
  public CalorieCounterEntryFormViewModel getViewModel() {
    // Returns the model last set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static FragmentDishesQuantityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDishesQuantityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree under root; otherwise root only contributes layout
    // parameters.
    return ViewDataBinding.<FragmentDishesQuantityDialogBinding>inflateInternal(inflater, R.layout.fragment_dishes_quantity_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDishesQuantityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDishesQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches getRoot() wherever it is shown.
    return ViewDataBinding.<FragmentDishesQuantityDialogBinding>inflateInternal(inflater, R.layout.fragment_dishes_quantity_dialog, null, false, component);
  }

  public static FragmentDishesQuantityDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDishesQuantityDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated copy of this layout for the cast to hold.
    return (FragmentDishesQuantityDialogBinding)bind(component, view, R.layout.fragment_dishes_quantity_dialog);
  }
}
