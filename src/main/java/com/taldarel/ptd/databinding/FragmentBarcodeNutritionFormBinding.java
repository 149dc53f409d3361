/*
 * Gives typed access to the views of the fragment_barcode_nutrition_form layout, plus a bindable
 * CustomFoodViewModel slot. A subclass receives every view through the protected constructor and
 * implements setViewModel. getViewModel only reads back the field that the subclass writes. The
 * static inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that do take one. Those then call
 * ViewDataBinding.inflateInternal or bind with this same layout id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;

/**
 * Abstract because the concrete class decides how views are looked up in the inflated tree and how
 * the view model reaches them.
 */
public abstract class FragmentBarcodeNutritionFormBinding extends ViewDataBinding {
  @NonNull
  public final Button addEditImage;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView bottomControls;

  /**
   * The TextInputLayout fields are the form's text inputs; each is final and set once by the
   * constructor, so a binding instance always refers to the views it was built with.
   */
  @NonNull
  public final TextInputLayout calories;

  @NonNull
  public final TextInputLayout carbohydrate;

  @NonNull
  public final TextInputLayout cholesterol;

  @NonNull
  public final TextInputLayout dietaryFiber;

  @NonNull
  public final ConstraintLayout frameLayout15;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final TextInputLayout potassium;

  @NonNull
  public final Button productNutritionSave;

  @NonNull
  public final TextInputLayout protein;

  @NonNull
  public final TextInputLayout servingAmount;

  @NonNull
  public final TextInputLayout servingUnit;

  @NonNull
  public final TextInputLayout sodium;

  @NonNull
  public final TextInputLayout sugar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout totalFat;

  @Bindable
  protected CustomFoodViewModel mViewModel;

  /**
   * Parameters after _localFieldCount are in alphabetical order of field name, and a caller must
   * pass views in exactly this order; swapping two views of the same type would still compile but
   * wire each field to the wrong view.
   */
  protected FragmentBarcodeNutritionFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addEditImage, AppBarLayout appBarLayout,
      CardView bottomControls, TextInputLayout calories, TextInputLayout carbohydrate,
      TextInputLayout cholesterol, TextInputLayout dietaryFiber, ConstraintLayout frameLayout15,
      ImageView imageView50, TextInputLayout potassium, Button productNutritionSave,
      TextInputLayout protein, TextInputLayout servingAmount, TextInputLayout servingUnit,
      TextInputLayout sodium, TextInputLayout sugar, TextView text, TextView textView49,
      Toolbar toolbar, TextInputLayout totalFat) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEditImage = addEditImage;
    this.appBarLayout = appBarLayout;
    this.bottomControls = bottomControls;
    this.calories = calories;
    this.carbohydrate = carbohydrate;
    this.cholesterol = cholesterol;
    this.dietaryFiber = dietaryFiber;
    this.frameLayout15 = frameLayout15;
    this.imageView50 = imageView50;
    this.potassium = potassium;
    this.productNutritionSave = productNutritionSave;
    this.protein = protein;
    this.servingAmount = servingAmount;
    this.servingUnit = servingUnit;
    this.sodium = sodium;
    this.sugar = sugar;
    this.text = text;
    this.textView49 = textView49;
    this.toolbar = toolbar;
    this.totalFat = totalFat;
  }

  /**
   * Null is allowed by the annotation, so callers may pass no model.
   */
  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root is still used by LayoutInflater to build layout params for the
   * new view without adding it.
   */
  @NonNull
  public static FragmentBarcodeNutritionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is accepted and handed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentBarcodeNutritionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBarcodeNutritionFormBinding>inflateInternal(inflater, R.layout.fragment_barcode_nutrition_form, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentBarcodeNutritionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeNutritionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false explicitly.
    return ViewDataBinding.<FragmentBarcodeNutritionFormBinding>inflateInternal(inflater, R.layout.fragment_barcode_nutrition_form, null, false, component);
  }

  /**
   * For a view already inflated from this same layout, e.g. one created by a fragment's own
   * inflater.
   */
  public static FragmentBarcodeNutritionFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeNutritionFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is narrowed to this type.
    return (FragmentBarcodeNutritionFormBinding)bind(component, view, R.layout.fragment_barcode_nutrition_form);
  }
}
