/*
 * Declares the typed binding for the edit-meal layout, which exposes no views or variables of its
 * own. Callers either inflate the layout through one of four inflate overloads, all ending in
 * inflateInternal with R.layout.fragment_food_diary_edit_meal, or wrap an already inflated view
 * with bind. Overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class FragmentFoodDiaryEditMealBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; the implementing class passes 0
   * because it observes nothing.
   */
  protected FragmentFoodDiaryEditMealBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFoodDiaryEditMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryEditMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentFoodDiaryEditMealBinding>inflateInternal(inflater, R.layout.fragment_food_diary_edit_meal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryEditMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryEditMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return ViewDataBinding.<FragmentFoodDiaryEditMealBinding>inflateInternal(inflater, R.layout.fragment_food_diary_edit_meal, null, false, component);
  }

  public static FragmentFoodDiaryEditMealBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFoodDiaryEditMealBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id, so the cast succeeds only for a view
    // inflated from this layout.
    return (FragmentFoodDiaryEditMealBinding)bind(component, view, R.layout.fragment_food_diary_edit_meal);
  }
}
