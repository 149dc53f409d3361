/*
 * Declares the typed binding for fragment_calorie_counter_entry_food_item. It holds final
 * references to seven views: the search field, the barcode and cancel buttons, the progress bar,
 * two labels and the results list. It also holds a bindable CalorieCounterEntryFormViewModel. The
 * concrete subclass constructor hands in the views once, and they are never reassigned. Static
 * inflate and bind overloads fill in DataBindingUtil's default component and pass this layout id
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Storing the view model and marking
 * bindings dirty is left to the subclass, while getViewModel returns whatever was stored last.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel;

public abstract class FragmentCalorieCounterEntryFoodItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton barcode;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RecyclerView foodItems;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final TextView recentHeader;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ProgressBar searchLoading;

  /**
   * Changed through the subclass's setViewModel, which also raises a dirty flag; assigning the
   * field directly would refresh no view.
   */
  @Bindable
  protected CalorieCounterEntryFormViewModel mViewModel;

  /**
   * The subclass passes 5 for _localFieldCount, one observer slot per LiveData it watches, and
   * takes each view from its bindings array.
   */
  protected FragmentCalorieCounterEntryFoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton barcode, Button cancel, RecyclerView foodItems, TextView noResults, TextView recentHeader, TextInputEditText searchInput, ProgressBar searchLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcode = barcode;
    this.cancel = cancel;
    this.foodItems = foodItems;
    this.noResults = noResults;
    this.recentHeader = recentHeader;
    this.searchInput = searchInput;
    this.searchLoading = searchLoading;
  }

  /**
   * null is accepted, and the next rebind then stops observing the LiveData fields of the previous
   * view model.
   */
  public abstract void setViewModel(@Nullable CalorieCounterEntryFormViewModel viewModel);

  @Nullable
  public CalorieCounterEntryFormViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCalorieCounterEntryFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterEntryFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated layout only when attachToRoot is true; otherwise it only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentCalorieCounterEntryFoodItemBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter_entry_food_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalorieCounterEntryFoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterEntryFoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view starts detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentCalorieCounterEntryFoodItemBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter_entry_food_item, null, false, component);
  }

  public static FragmentCalorieCounterEntryFoodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalorieCounterEntryFoodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of fragment_calorie_counter_entry_food_item.
    return (FragmentCalorieCounterEntryFoodItemBinding)bind(component, view, R.layout.fragment_calorie_counter_entry_food_item);
  }
}
