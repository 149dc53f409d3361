/*
 * Provides the data-binding type for the list_calorie_counter_custom_food_select layout and
 * exposes its image view and title view as fields. Each static inflate and bind overload ends up
 * in ViewDataBinding. The inflate overloads inflate the layout resource, and the bind overloads
 * wrap a view that has already been inflated. The overloads that take no component pass
 * DataBindingUtil's default component. A concrete subclass finds the two views and passes them
 * through the protected constructor.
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

public abstract class ListCalorieCounterCustomFoodSelectBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and declared non-null, so callers can use it without a null
   * check.
   */
  @NonNull
  public final ImageView foodImage;

  @NonNull
  public final TextView foodTitle;

  /**
   * Subclasses pass views they have already located; the root and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  protected ListCalorieCounterCustomFoodSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView foodImage, TextView foodTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodImage = foodImage;
    this.foodTitle = foodTitle;
  }

  /**
   * Forwards to the four-argument overload with the default component.
   */
  @NonNull
  public static ListCalorieCounterCustomFoodSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every inflate overload produces the same view tree.
   */
  @NonNull
  @Deprecated
  public static ListCalorieCounterCustomFoodSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListCalorieCounterCustomFoodSelectBinding>inflateInternal(inflater, R.layout.list_calorie_counter_custom_food_select, root, attachToRoot, component);
  }

  /**
   * Detached inflation: the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static ListCalorieCounterCustomFoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCalorieCounterCustomFoodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean no parent is involved in this inflation.
    return ViewDataBinding.<ListCalorieCounterCustomFoodSelectBinding>inflateInternal(inflater, R.layout.list_calorie_counter_custom_food_select, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout, such as a recycled list cell.
   */
  public static ListCalorieCounterCustomFoodSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListCalorieCounterCustomFoodSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for this view and layout id, and the result is narrowed
    // to this type.
    return (ListCalorieCounterCustomFoodSelectBinding)bind(component, view, R.layout.list_calorie_counter_custom_food_select);
  }
}
