/*
 * Provides the data-binding type for the list_cell_calorie_counter_dish_item layout. The layout
 * exposes no child views with ids, so the type has no view fields. The inflate overloads create
 * the view tree from the layout resource, and the bind overloads wrap an existing root. All of
 * them delegate to ViewDataBinding, and the overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class ListCellCalorieCounterDishItemBinding extends ViewDataBinding {
  /**
   * Passes everything to ViewDataBinding unchanged; there are no child views to store.
   */
  protected ListCellCalorieCounterDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Fills in the default component and calls the four-argument overload.
   */
  @NonNull
  public static ListCellCalorieCounterDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellCalorieCounterDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the tree to root during inflation only when attachToRoot is true.
    return ViewDataBinding.<ListCellCalorieCounterDishItemBinding>inflateInternal(inflater, R.layout.list_cell_calorie_counter_dish_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; attaching the returned root is left to the caller.
   */
  @NonNull
  public static ListCellCalorieCounterDishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellCalorieCounterDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the result starts detached.
    return ViewDataBinding.<ListCellCalorieCounterDishItemBinding>inflateInternal(inflater, R.layout.list_cell_calorie_counter_dish_item, null, false, component);
  }

  /**
   * Wraps an already inflated view from this layout instead of inflating a new one.
   */
  public static ListCellCalorieCounterDishItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListCellCalorieCounterDishItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under this layout id and narrows it to this type.
    return (ListCellCalorieCounterDishItemBinding)bind(component, view, R.layout.list_cell_calorie_counter_dish_item);
  }
}
