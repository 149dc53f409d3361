/*
 * Abstract binding for the barcode product detail form layout; it holds the five views it exposes
 * and the CustomFoodViewModel variable. Subclasses pass the views in through the constructor and
 * must implement setViewModel, while getViewModel returns the stored field. Each static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with this form's layout id,
 * using DataBindingUtil's default component when none is given.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;

public abstract class FragmentBarcodeProductDetailFormBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout barcodeNumber;

  @NonNull
  public final TextInputLayout foodName;

  @NonNull
  public final Button productDetailNext;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CustomFoodViewModel mViewModel;

  protected FragmentBarcodeProductDetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextInputLayout barcodeNumber, TextInputLayout foodName, Button productDetailNext,
      Toolbar toolbar) {
    // The local field count tells the base class how many observed fields the concrete binding
    // tracks; the view fields are assigned after that call.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barcodeNumber = barcodeNumber;
    this.foodName = foodName;
    this.productDetailNext = productDetailNext;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBarcodeProductDetailFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeProductDetailFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new tree is also added to root.
    return ViewDataBinding.<FragmentBarcodeProductDetailFormBinding>inflateInternal(inflater, R.layout.fragment_barcode_product_detail_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBarcodeProductDetailFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeProductDetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the view is returned detached.
    return ViewDataBinding.<FragmentBarcodeProductDetailFormBinding>inflateInternal(inflater, R.layout.fragment_barcode_product_detail_form, null, false, component);
  }

  public static FragmentBarcodeProductDetailFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeProductDetailFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding bind builds for view, and the result is cast to this
    // type.
    return (FragmentBarcodeProductDetailFormBinding)bind(component, view, R.layout.fragment_barcode_product_detail_form);
  }
}
