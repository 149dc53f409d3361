/*
 * Declares the abstract binding for the custom food items layout, which carries the app bar,
 * toolbar, scroll container, items list, add-new row and a SavingOverlay as final fields. It keeps
 * a bindable CustomFoodViewModel, and a subclass implements setViewModel. The static inflate and
 * bind methods resolve the binding for fragment_custom_food_items, falling back to
 * DataBindingUtil's default component.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentCustomFoodItemsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addNewFood;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView customScroll;

  @NonNull
  public final ImageView imageView48;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until a view model is set. getViewModel hands it back unchanged under the BR.viewModel
   * binding id.
   */
  @Bindable
  protected CustomFoodViewModel mViewModel;

  /**
   * Each view argument goes into the field of the same name, and the argument order must match the
   * subclass's super call.
   */
  protected FragmentCustomFoodItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addNewFood, AppBarLayout appBarLayout,
      NestedScrollView customScroll, ImageView imageView48, RecyclerView itemsList,
      SavingOverlay savingOverlay, TextView textView43, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewFood = addNewFood;
    this.appBarLayout = appBarLayout;
    this.customScroll = customScroll;
    this.imageView48 = imageView48;
    this.itemsList = itemsList;
    this.savingOverlay = savingOverlay;
    this.textView43 = textView43;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomFoodItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component. When attachToRoot is true, the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_custom_food_items and returns its binding. root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentCustomFoodItemsBinding>inflateInternal(inflater, R.layout.fragment_custom_food_items, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomFoodItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating against a null root leaves the layout detached, with no parent layout params
    // applied.
    return ViewDataBinding.<FragmentCustomFoodItemsBinding>inflateInternal(inflater, R.layout.fragment_custom_food_items, null, false, component);
  }

  @NonNull
  public static FragmentCustomFoodItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from fragment_custom_food_items, and the cast depends on that
    // being the layout.
    return (FragmentCustomFoodItemsBinding)bind(component, view, R.layout.fragment_custom_food_items);
  }
}
