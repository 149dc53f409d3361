/*
 * Declares the abstract binding for the custom food edit layout. It exposes each view with an id
 * in fragment_custom_food_item_edit as a final field, plus a bindable CustomFoodViewModel, and
 * leaves setViewModel to a subclass. The static inflate and bind methods create an instance or
 * attach one through ViewDataBinding's inflateInternal or bind, keyed by that layout resource. The
 * overloads without a component pass DataBindingUtil's default component. Callers reach the views
 * through the fields after inflation.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentCustomFoodItemEditBinding extends ViewDataBinding {
  @NonNull
  public final Button addEditImage;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout barcodeNumber;

  @NonNull
  public final CardView bottomControls;

  @NonNull
  public final TextInputLayout calories;

  @NonNull
  public final TextInputLayout carbohydrate;

  @NonNull
  public final TextInputLayout cholesterol;

  @NonNull
  public final TextInputLayout dietaryFiber;

  @NonNull
  public final Button editFoodSave;

  @NonNull
  public final TextInputLayout foodName;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final TextInputLayout potassium;

  @NonNull
  public final TextInputLayout protein;

  @NonNull
  public final SavingOverlay savingOverlay;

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
  public final TextView textView50;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout totalFat;

  @Bindable
  protected CustomFoodViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. Each view argument is
   * stored unchanged, so the argument order must match the subclass's super call or views land in
   * the wrong fields.
   */
  protected FragmentCustomFoodItemEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addEditImage, AppBarLayout appBarLayout,
      TextInputLayout barcodeNumber, CardView bottomControls, TextInputLayout calories,
      TextInputLayout carbohydrate, TextInputLayout cholesterol, TextInputLayout dietaryFiber,
      Button editFoodSave, TextInputLayout foodName, ImageView imageView50, ImageView imageView51,
      TextInputLayout potassium, TextInputLayout protein, SavingOverlay savingOverlay,
      TextInputLayout servingAmount, TextInputLayout servingUnit, TextInputLayout sodium,
      TextInputLayout sugar, TextView text, TextView textView49, TextView textView50,
      Toolbar toolbar, TextInputLayout totalFat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEditImage = addEditImage;
    this.appBarLayout = appBarLayout;
    this.barcodeNumber = barcodeNumber;
    this.bottomControls = bottomControls;
    this.calories = calories;
    this.carbohydrate = carbohydrate;
    this.cholesterol = cholesterol;
    this.dietaryFiber = dietaryFiber;
    this.editFoodSave = editFoodSave;
    this.foodName = foodName;
    this.imageView50 = imageView50;
    this.imageView51 = imageView51;
    this.potassium = potassium;
    this.protein = protein;
    this.savingOverlay = savingOverlay;
    this.servingAmount = servingAmount;
    this.servingUnit = servingUnit;
    this.sodium = sodium;
    this.sugar = sugar;
    this.text = text;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.toolbar = toolbar;
    this.totalFat = totalFat;
  }

  /**
   * Implemented by the generated subclass for this layout. getViewModel only reads the mViewModel
   * field.
   */
  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomFoodItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_custom_food_item_edit and returns the binding created for
    // it, typed by the explicit type argument. root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentCustomFoodItemEditBinding>inflateInternal(inflater, R.layout.fragment_custom_food_item_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomFoodItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the
    // layout's top view.
    return ViewDataBinding.<FragmentCustomFoodItemEditBinding>inflateInternal(inflater, R.layout.fragment_custom_food_item_edit, null, false, component);
  }

  @NonNull
  public static FragmentCustomFoodItemEditBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomFoodItemEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view already inflated from fragment_custom_food_item_edit. The cast
    // relies on the view having come from that layout.
    return (FragmentCustomFoodItemEditBinding)bind(component, view, R.layout.fragment_custom_food_item_edit);
  }
}
