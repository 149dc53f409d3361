/*
 * Provides the data-binding type for the list_cell_dish_food_item layout. It exposes four child
 * views as fields: an amount text, an image, a serving text and a title text. The inflate
 * overloads inflate the layout resource, and the bind overloads wrap an existing root. Each
 * delegates to ViewDataBinding, using DataBindingUtil's default component when none is given. A
 * concrete subclass locates the four views and passes them to the protected constructor.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class ListCellDishFoodItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and declared non-null.
   */
  @NonNull
  public final TextView foodItemAmount;

  @NonNull
  public final ImageView foodItemImage;

  @NonNull
  public final TextView foodItemServing;

  @NonNull
  public final TextView foodItemTitle;

  /**
   * Parameters are in alphabetical order by field name, not by position in the layout, so a
   * subclass must pass each view in its matching position.
   */
  protected ListCellDishFoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView foodItemAmount, ImageView foodItemImage, TextView foodItemServing, TextView foodItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodItemAmount = foodItemAmount;
    this.foodItemImage = foodItemImage;
    this.foodItemServing = foodItemServing;
    this.foodItemTitle = foodItemTitle;
  }

  @NonNull
  public static ListCellDishFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellDishFoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout, attaching the result to root only when attachToRoot is true.
    return ViewDataBinding.<ListCellDishFoodItemBinding>inflateInternal(inflater, R.layout.list_cell_dish_food_item, root, attachToRoot, component);
  }

  /**
   * Detached inflation: the caller must place the returned root in a parent.
   */
  @NonNull
  public static ListCellDishFoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellDishFoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent is used while inflating.
    return ViewDataBinding.<ListCellDishFoodItemBinding>inflateInternal(inflater, R.layout.list_cell_dish_food_item, null, false, component);
  }

  /**
   * Wraps an existing view from this layout, such as a recycled cell.
   */
  public static ListCellDishFoodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListCellDishFoodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding ViewDataBinding associates with this view and layout id, then casts it
    // to this type.
    return (ListCellDishFoodItemBinding)bind(component, view, R.layout.list_cell_dish_food_item);
  }
}
