package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class FragmentBarcodeProductDetailFormBinding extends ViewDataBinding {
  protected FragmentBarcodeProductDetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
    return ViewDataBinding.<FragmentBarcodeProductDetailFormBinding>inflateInternal(inflater, R.layout.fragment_barcode_product_detail_form, null, false, component);
  }

  public static FragmentBarcodeProductDetailFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeProductDetailFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBarcodeProductDetailFormBinding)bind(component, view, R.layout.fragment_barcode_product_detail_form);
  }
}
