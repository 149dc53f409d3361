/*
 * Gives typed access to the views of the fragment_barcode_product_confirm layout, plus a bindable
 * CustomFoodViewModel. The layout has a toolbar, several TextViews for product and nutrient
 * values, edit and add buttons, and a SavingOverlay. A subclass receives every view through the
 * protected constructor and implements setViewModel; getViewModel reads back what it stored. The
 * static factories inflate this layout or bind to an existing view, and the overloads without a
 * component pass the default component on.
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
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel;
import taldarel.shared.ui.SavingOverlay;

/**
 * Abstract so the concrete class supplies view lookup and the copying of model values into these
 * views.
 */
public abstract class FragmentBarcodeProductConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView bottomControls;

  @NonNull
  public final TextView cholestorol;

  @NonNull
  public final TextView dietryFibre;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final Button editNutrition;

  @NonNull
  public final Button editProduct;

  @NonNull
  public final ConstraintLayout frameLayout17;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView potassium;

  @NonNull
  public final Button productAddItem;

  @NonNull
  public final TextView protein;

  /**
   * A SavingOverlay held by reference; this class neither shows nor hides it.
   */
  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final TextView servingCals;

  @NonNull
  public final TextView servingSize;

  @NonNull
  public final TextView sodium;

  @NonNull
  public final TextView sugars;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalCarbs;

  @NonNull
  public final TextView totalFat;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected CustomFoodViewModel mViewModel;

  /**
   * The view parameters follow alphabetical order of field name; a caller passing two TextViews in
   * the wrong order would compile but show values in the wrong places.
   */
  protected FragmentBarcodeProductConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CardView bottomControls,
      TextView cholestorol, TextView dietryFibre, View divider2, Button editNutrition,
      Button editProduct, ConstraintLayout frameLayout17, ImageView imageView50, TextView itemName,
      TextView potassium, Button productAddItem, TextView protein, SavingOverlay savingOverlay,
      TextView servingCals, TextView servingSize, TextView sodium, TextView sugars,
      TextView textView52, Toolbar toolbar, TextView totalCarbs, TextView totalFat) {
    // _localFieldCount sizes the observable slots that the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomControls = bottomControls;
    this.cholestorol = cholestorol;
    this.dietryFibre = dietryFibre;
    this.divider2 = divider2;
    this.editNutrition = editNutrition;
    this.editProduct = editProduct;
    this.frameLayout17 = frameLayout17;
    this.imageView50 = imageView50;
    this.itemName = itemName;
    this.potassium = potassium;
    this.productAddItem = productAddItem;
    this.protein = protein;
    this.savingOverlay = savingOverlay;
    this.servingCals = servingCals;
    this.servingSize = servingSize;
    this.sodium = sodium;
    this.sugars = sugars;
    this.textView52 = textView52;
    this.toolbar = toolbar;
    this.totalCarbs = totalCarbs;
    this.totalFat = totalFat;
  }

  /**
   * Accepts null per the annotation.
   */
  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBarcodeProductConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeProductConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentBarcodeProductConfirmBinding>inflateInternal(inflater, R.layout.fragment_barcode_product_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBarcodeProductConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the no-parent overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeProductConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<FragmentBarcodeProductConfirmBinding>inflateInternal(inflater, R.layout.fragment_barcode_product_confirm, null, false, component);
  }

  public static FragmentBarcodeProductConfirmBinding bind(@NonNull View view) {
    // For a view already inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeProductConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base binding result to this screen's type.
    return (FragmentBarcodeProductConfirmBinding)bind(component, view, R.layout.fragment_barcode_product_confirm);
  }
}
