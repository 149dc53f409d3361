/*
 * Declares the typed handle for the barcode-scan screen layout, with one final reference per view
 * in that layout and a bindable view-model slot. The static inflate and bind factories name the
 * layout resource and hand off to the data binding library, which builds the concrete subclass and
 * passes the located views into the protected constructor. Setting the view model is left to that
 * subclass.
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
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.barcode.BarcodeOverlay;
import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel;
import taldarel.shared.ui.ProcessingOverlay;

public abstract class FragmentCalorieCounterBarcodeScanBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BarcodeOverlay barcodeOverlay;

  @NonNull
  public final ImageView imageView49;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProcessingOverlay processingOverlay;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass's setViewModel writes this field and getViewModel returns it as is, so it stays
   * null until a model is set.
   */
  @Bindable
  protected CalorieCounterEntryFormViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already located, so each field is assigned once here and never changes
   * afterwards.
   */
  protected FragmentCalorieCounterBarcodeScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, BarcodeOverlay barcodeOverlay,
      ImageView imageView49, LinearLayout linearLayout18, PreviewView previewView,
      ProcessingOverlay processingOverlay, TextView textView45, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barcodeOverlay = barcodeOverlay;
    this.imageView49 = imageView49;
    this.linearLayout18 = linearLayout18;
    this.previewView = previewView;
    this.processingOverlay = processingOverlay;
    this.textView45 = textView45;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the views follow
   * the new model on the next binding pass.
   */
  public abstract void setViewModel(@Nullable CalorieCounterEntryFormViewModel viewModel);

  @Nullable
  public CalorieCounterEntryFormViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default binding component. With attachToRoot false, root only provides layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentCalorieCounterBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalorieCounterBarcodeScanBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter_barcode_scan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentCalorieCounterBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalorieCounterBarcodeScanBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter_barcode_scan, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast relies on the library returning the
   * binding generated for this layout id.
   */
  @NonNull
  public static FragmentCalorieCounterBarcodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterBarcodeScanBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCalorieCounterBarcodeScanBinding)bind(component, view, R.layout.fragment_calorie_counter_barcode_scan);
  }
}
