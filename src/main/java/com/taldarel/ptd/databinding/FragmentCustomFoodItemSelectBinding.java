/*
 * Declares the abstract binding for the custom food selection layout. It holds its views (the
 * add-new row, scroll container, root, icon, items list and label) as final fields and keeps a
 * bindable CustomFoodViewModel, whose setter a subclass supplies. Static inflate and bind methods
 * create or attach the binding for fragment_custom_food_item_select, with the default component
 * where none is given.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;

public abstract class FragmentCustomFoodItemSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addNewFood;

  @NonNull
  public final NestedScrollView customScroll;

  @NonNull
  public final ConstraintLayout frameLayout29;

  @NonNull
  public final ImageView imageView48;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView textView43;

  @Bindable
  protected CustomFoodViewModel mViewModel;

  /**
   * The view arguments are assigned in order to the matching fields, and their order must match
   * the subclass's super call.
   */
  protected FragmentCustomFoodItemSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addNewFood, NestedScrollView customScroll,
      ConstraintLayout frameLayout29, ImageView imageView48, RecyclerView itemsList,
      TextView textView43) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewFood = addNewFood;
    this.customScroll = customScroll;
    this.frameLayout29 = frameLayout29;
    this.imageView48 = imageView48;
    this.itemsList = itemsList;
    this.textView43 = textView43;
  }

  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomFoodItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. The default component is
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomFoodItemSelectBinding>inflateInternal(inflater, R.layout.fragment_custom_food_item_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomFoodItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's own layout params are not resolved against any container.
    return ViewDataBinding.<FragmentCustomFoodItemSelectBinding>inflateInternal(inflater, R.layout.fragment_custom_food_item_select, null, false, component);
  }

  @NonNull
  public static FragmentCustomFoodItemSelectBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view, and the cast assumes it was inflated from
    // fragment_custom_food_item_select.
    return (FragmentCustomFoodItemSelectBinding)bind(component, view, R.layout.fragment_custom_food_item_select);
  }
}
