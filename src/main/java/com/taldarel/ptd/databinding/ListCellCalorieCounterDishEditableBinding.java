/*
 * Provides the data-binding type for the list_cell_calorie_counter_dish_editable layout. The
 * layout has no children with ids, so the type has no view fields. The inflate overloads create a
 * new view tree from the layout resource, and the bind overloads attach to an existing one. Both
 * go through ViewDataBinding. The overloads that take no component pass DataBindingUtil's default
 * component.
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

public abstract class ListCellCalorieCounterDishEditableBinding extends ViewDataBinding {
  /**
   * Forwards the component, root and local field count to ViewDataBinding; no child views are
   * kept.
   */
  protected ListCellCalorieCounterDishEditableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Convenience form that supplies the default component.
   */
  @NonNull
  public static ListCellCalorieCounterDishEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellCalorieCounterDishEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload yields this layout's tree.
    return ViewDataBinding.<ListCellCalorieCounterDishEditableBinding>inflateInternal(inflater, R.layout.list_cell_calorie_counter_dish_editable, root, attachToRoot, component);
  }

  /**
   * Produces a detached root that the caller must attach to a parent.
   */
  @NonNull
  public static ListCellCalorieCounterDishEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellCalorieCounterDishEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean no parent layout is involved.
    return ViewDataBinding.<ListCellCalorieCounterDishEditableBinding>inflateInternal(inflater, R.layout.list_cell_calorie_counter_dish_editable, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a reused list cell.
   */
  public static ListCellCalorieCounterDishEditableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListCellCalorieCounterDishEditableBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding that ViewDataBinding holds for this view and layout id, then casts it
    // to this type.
    return (ListCellCalorieCounterDishEditableBinding)bind(component, view, R.layout.list_cell_calorie_counter_dish_editable);
  }
}
