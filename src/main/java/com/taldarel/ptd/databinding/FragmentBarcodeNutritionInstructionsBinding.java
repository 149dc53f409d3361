/*
 * Gives typed access to the views of the fragment_barcode_nutrition_instructions layout, plus a
 * bindable CustomFoodViewModel. It follows the same pattern as the other screen bindings here: a
 * subclass supplies every view through the constructor and implements setViewModel. The static
 * factories either inflate the layout or attach to an existing view, and all paths end on the same
 * layout id.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;

/**
 * Abstract so the concrete class can supply the view lookup and the logic that pushes model values
 * into the views.
 */
public abstract class FragmentBarcodeNutritionInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button manual;

  /**
   * A ShimmerFrameLayout, held like any other view; this class never starts or stops it.
   */
  @NonNull
  public final ShimmerFrameLayout processing;

  @NonNull
  public final Button takePhoto;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until set.
   */
  @Bindable
  protected CustomFoodViewModel mViewModel;

  /**
   * Views must be passed in the parameter order shown, which is alphabetical by field name; a
   * mismatch between two views of the same type would compile but wire them wrong.
   */
  protected FragmentBarcodeNutritionInstructionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backImage, Button manual,
      ShimmerFrameLayout processing, Button takePhoto, TextView textView50, TextView textView51,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backImage = backImage;
    this.manual = manual;
    this.processing = processing;
    this.takePhoto = takePhoto;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.toolbar = toolbar;
  }

  /**
   * Null is accepted, in which case bound values fall back to their defaults in the subclass.
   */
  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBarcodeNutritionInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeNutritionInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout through ViewDataBinding, optionally attaching the result to root.
    return ViewDataBinding.<FragmentBarcodeNutritionInstructionsBinding>inflateInternal(inflater, R.layout.fragment_barcode_nutrition_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBarcodeNutritionInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeNutritionInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above but with no parent, so no layout params are taken from one.
    return ViewDataBinding.<FragmentBarcodeNutritionInstructionsBinding>inflateInternal(inflater, R.layout.fragment_barcode_nutrition_instructions, null, false, component);
  }

  public static FragmentBarcodeNutritionInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeNutritionInstructionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base binding result to this screen's type.
    return (FragmentBarcodeNutritionInstructionsBinding)bind(component, view, R.layout.fragment_barcode_nutrition_instructions);
  }
}
