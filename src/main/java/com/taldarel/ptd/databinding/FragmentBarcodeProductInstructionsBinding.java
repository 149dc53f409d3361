/*
 * Declares the typed binding for the barcode product instructions layout. It holds public final
 * references to seven views and a bindable view model that the concrete subclass fills in. The
 * static inflate overloads inflate the layout resource and bind it in one step, while bind
 * attaches to a view already inflated from that layout. The overloads without a component delegate
 * to the deprecated ones that take one, passing DataBindingUtil's default component.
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

public abstract class FragmentBarcodeProductInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final Button manual;

  @NonNull
  public final ShimmerFrameLayout processing;

  @NonNull
  public final TextView productInstructions;

  @NonNull
  public final Button takePhoto;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the concrete subclass's setViewModel and returned by getViewModel. It is null until
   * a model is set.
   */
  @Bindable
  protected CustomFoodViewModel mViewModel;

  protected FragmentBarcodeProductInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView frontImage, Button manual, ShimmerFrameLayout processing, TextView productInstructions, Button takePhoto, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass shown
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frontImage = frontImage;
    this.manual = manual;
    this.processing = processing;
    this.productInstructions = productInstructions;
    this.takePhoto = takePhoto;
    this.toolbar = toolbar;
  }

  /**
   * In FragmentBarcodeProductInstructionsBindingImpl this also sets a dirty bit and requests a
   * rebind, so views that read the model refresh.
   */
  public abstract void setViewModel(@Nullable CustomFoodViewModel viewModel);

  @Nullable
  public CustomFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBarcodeProductInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeProductInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_barcode_product_instructions and returns the binding built for it;
    // component supplies the binding adapters.
    return ViewDataBinding.<FragmentBarcodeProductInstructionsBinding>inflateInternal(inflater, R.layout.fragment_barcode_product_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBarcodeProductInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeProductInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentBarcodeProductInstructionsBinding>inflateInternal(inflater, R.layout.fragment_barcode_product_instructions, null, false, component);
  }

  public static FragmentBarcodeProductInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeProductInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout. The layout id picks the binding class, so the
    // cast matches it.
    return (FragmentBarcodeProductInstructionsBinding)bind(component, view, R.layout.fragment_barcode_product_instructions);
  }
}
