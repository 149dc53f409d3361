/*
 * Returns a typed binding for the fragment_calorie_counter_meal_summary layout, either inflated
 * fresh or wrapped around a view already inflated from it. Every overload missing a component
 * argument adds DataBindingUtil's default component and calls the overload that has one. That
 * overload passes the layout id on to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * class declares no view fields or variables of its own.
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

public abstract class FragmentCalorieCounterMealSummaryBinding extends ViewDataBinding {
  /**
   * The concrete subclass gives 0 for _localFieldCount, because the layout watches no observable
   * fields.
   */
  protected FragmentCalorieCounterMealSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCalorieCounterMealSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterMealSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only provides layout parameters and the view is
    // not added to it.
    return ViewDataBinding.<FragmentCalorieCounterMealSummaryBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter_meal_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalorieCounterMealSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterMealSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is inflated detached and lacks parent layout
    // parameters.
    return ViewDataBinding.<FragmentCalorieCounterMealSummaryBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter_meal_summary, null, false, component);
  }

  public static FragmentCalorieCounterMealSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalorieCounterMealSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view was inflated from fragment_calorie_counter_meal_summary.
    return (FragmentCalorieCounterMealSummaryBinding)bind(component, view, R.layout.fragment_calorie_counter_meal_summary);
  }
}
