/*
 * Gives typed access to the views of the fragment_barcode_onboarding layout: a ViewPager2, a
 * DotsIndicator, a next button and the root ConstraintLayout. Unlike the other screen bindings
 * here it holds no view model, so it has no setter or getter. Its static factories inflate the
 * layout or attach to an existing view through ViewDataBinding.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.taldarel.ptd.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Abstract so the concrete class can supply the lookup of the four views.
 */
public abstract class FragmentBarcodeOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button barcodeOnboardingNext;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ConstraintLayout frameLayoutBarcodeOnboarding;

  /**
   * Held as a plain reference; this class sets no adapter and links nothing to the dots indicator.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Views are passed in alphabetical order of field name and stored unchanged.
   */
  protected FragmentBarcodeOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button barcodeOnboardingNext, DotsIndicator dotsIndicator,
      ConstraintLayout frameLayoutBarcodeOnboarding, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeOnboardingNext = barcodeOnboardingNext;
    this.dotsIndicator = dotsIndicator;
    this.frameLayoutBarcodeOnboarding = frameLayoutBarcodeOnboarding;
    this.pager = pager;
  }

  @NonNull
  public static FragmentBarcodeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentBarcodeOnboardingBinding>inflateInternal(inflater, R.layout.fragment_barcode_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBarcodeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentBarcodeOnboardingBinding>inflateInternal(inflater, R.layout.fragment_barcode_onboarding, null, false, component);
  }

  public static FragmentBarcodeOnboardingBinding bind(@NonNull View view) {
    // For a view already inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base binding result to this screen's type.
    return (FragmentBarcodeOnboardingBinding)bind(component, view, R.layout.fragment_barcode_onboarding);
  }
}
