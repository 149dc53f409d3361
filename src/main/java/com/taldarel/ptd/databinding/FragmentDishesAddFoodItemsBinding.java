/*
 * Abstract binding type for the food-item search layout. It holds the six views the layout
 * exposes: a barcode ImageButton, two Buttons, the results RecyclerView, the search text field and
 * a loading ProgressBar. It also holds the CalorieCounterDishesViewModel variable and offers
 * static inflate and bind factories for R.layout.fragment_dishes_add_food_items. The concrete
 * binding implements setViewModel, which stores the view model in mViewModel and schedules a
 * rebind, while getViewModel only reads that field.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel;

public abstract class FragmentDishesAddFoodItemsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton barcode;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button cancelSearch;

  @NonNull
  public final RecyclerView foodItems;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ProgressBar searchLoading;

  @Bindable
  protected CalorieCounterDishesViewModel mViewModel;

  /**
   * The concrete binding passes in the views it mapped from the layout. The fields are final, so
   * each view stays fixed for the life of the binding.
   */
  protected FragmentDishesAddFoodItemsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton barcode, Button cancel, Button cancelSearch, RecyclerView foodItems, TextInputEditText searchInput, ProgressBar searchLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcode = barcode;
    this.cancel = cancel;
    this.cancelSearch = cancelSearch;
    this.foodItems = foodItems;
    this.searchInput = searchInput;
    this.searchLoading = searchLoading;
  }

  /**
   * The implementation must store the value in mViewModel and request a rebind so the views pick
   * up the new LiveData.
   */
  public abstract void setViewModel(@Nullable CalorieCounterDishesViewModel viewModel);

  @Nullable
  public CalorieCounterDishesViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null value.
    return mViewModel;
  }

  @NonNull
  public static FragmentDishesAddFoodItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDishesAddFoodItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and, when attachToRoot is true, adds it to root.
    return ViewDataBinding.<FragmentDishesAddFoodItemsBinding>inflateInternal(inflater, R.layout.fragment_dishes_add_food_items, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDishesAddFoodItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDishesAddFoodItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentDishesAddFoodItemsBinding>inflateInternal(inflater, R.layout.fragment_dishes_add_food_items, null, false, component);
  }

  public static FragmentDishesAddFoodItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDishesAddFoodItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_dishes_add_food_items.
    return (FragmentDishesAddFoodItemsBinding)bind(component, view, R.layout.fragment_dishes_add_food_items);
  }
}
