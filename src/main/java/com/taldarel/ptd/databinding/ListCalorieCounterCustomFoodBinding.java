/*
 * Declares the binding for one list row of the list_calorie_counter_custom_food layout. It exposes
 * three views directly as final fields: an ImageButton, an ImageView and a TextView. The concrete
 * subclass supplies these views, taken from its mapped view array, through the protected
 * constructor. The static inflate and bind overloads create or attach a row, using
 * DataBindingUtil's default component when none is given.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class ListCalorieCounterCustomFoodBinding extends ViewDataBinding {
  /**
   * Public so that adapter or fragment code can reach the button without calling findViewById.
   */
  @NonNull
  public final ImageButton editMenu;

  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final TextView foodTitle;

  /**
   * The three views must be passed in this order: editMenu, then foodImage, then foodTitle. They
   * are stored as final fields and cannot be replaced later.
   */
  protected ListCalorieCounterCustomFoodBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton editMenu, ImageView foodImage, TextView foodTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editMenu = editMenu;
    this.foodImage = foodImage;
    this.foodTitle = foodTitle;
  }

  @NonNull
  public static ListCalorieCounterCustomFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. For a list row, parent is usually the containing list
    // and attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCalorieCounterCustomFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates list_calorie_counter_custom_food. root and attachToRoot follow
    // LayoutInflater.inflate rules.
    return ViewDataBinding.<ListCalorieCounterCustomFoodBinding>inflateInternal(inflater, R.layout.list_calorie_counter_custom_food, root, attachToRoot, component);
  }

  @NonNull
  public static ListCalorieCounterCustomFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the component overload, so the row has no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCalorieCounterCustomFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached row view.
    return ViewDataBinding.<ListCalorieCounterCustomFoodBinding>inflateInternal(inflater, R.layout.list_calorie_counter_custom_food, null, false, component);
  }

  public static ListCalorieCounterCustomFoodBinding bind(@NonNull View view) {
    // Wraps an existing row view with the default component and fills the three view fields.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListCalorieCounterCustomFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast holds when view was inflated from this layout, because bind picks the class by
    // layout id.
    return (ListCalorieCounterCustomFoodBinding)bind(component, view, R.layout.list_calorie_counter_custom_food);
  }
}
