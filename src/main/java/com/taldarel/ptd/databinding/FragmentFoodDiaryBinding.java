/*
 * Creates a typed binding for the main food-diary layout by inflating it or by binding its
 * existing root. The overloads without a component substitute DataBindingUtil's default component
 * and call the deprecated overloads, which delegate to ViewDataBinding. The binding exposes no
 * views or variables beyond getRoot().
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

public abstract class FragmentFoodDiaryBinding extends ViewDataBinding {
  protected FragmentFoodDiaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree under root; a null root means no parent layout parameters.
    return ViewDataBinding.<FragmentFoodDiaryBinding>inflateInternal(inflater, R.layout.fragment_food_diary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentFoodDiaryBinding>inflateInternal(inflater, R.layout.fragment_food_diary, null, false, component);
  }

  public static FragmentFoodDiaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFoodDiaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated copy of this layout for the cast to hold.
    return (FragmentFoodDiaryBinding)bind(component, view, R.layout.fragment_food_diary);
  }
}
