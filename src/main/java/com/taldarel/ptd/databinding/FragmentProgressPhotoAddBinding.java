/*
 * Typed holder for the progress-photo add screen: it keeps final references to ten views of the
 * fragment_progress_photo_add layout and a bindable slot for a ProgressPhotoAddViewModel. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or the base bind with
 * that layout id, and casts the result to this type. The Impl subclass in this package fills the
 * view fields through the protected constructor and implements setViewModel, which decides how the
 * model's values reach the views. getViewModel only reads back the stored field.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentProgressPhotoAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView dashboardScroll;

  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final TextInputLayout photoDate;

  @NonNull
  public final TextInputLayout photoDescription;

  @NonNull
  public final MaterialButton progressPhotoAdd;

  @NonNull
  public final Button progressPhotoAddPhoto;

  @NonNull
  public final ImageView progressPhotoImage;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
   * model is set, and the subclass then feeds null, 0 or false to the views.
   */
  @Bindable
  protected ProgressPhotoAddViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the base class tracks; the subclass passes 5,
   * one per LiveData it watches. The view arguments are stored as given, so callers must pass them
   * in exactly this parameter order.
   */
  protected FragmentProgressPhotoAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, NestedScrollView dashboardScroll,
      ImageView imageView43, TextInputLayout photoDate, TextInputLayout photoDescription,
      MaterialButton progressPhotoAdd, Button progressPhotoAddPhoto, ImageView progressPhotoImage,
      SavingOverlay savingOverlay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.dashboardScroll = dashboardScroll;
    this.imageView43 = imageView43;
    this.photoDate = photoDate;
    this.photoDescription = photoDescription;
    this.progressPhotoAdd = progressPhotoAdd;
    this.progressPhotoAddPhoto = progressPhotoAddPhoto;
    this.progressPhotoImage = progressPhotoImage;
    this.savingOverlay = savingOverlay;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ProgressPhotoAddViewModel viewModel);

  @Nullable
  public ProgressPhotoAddViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent only supplies layout params unless attachToRoot is true. The default component from
   * DataBindingUtil is passed along to the four-argument form.
   */
  @NonNull
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressPhotoAddBinding>inflateInternal(inflater, R.layout.fragment_progress_photo_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params apply and nothing is attached.
   */
  @NonNull
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressPhotoAddBinding>inflateInternal(inflater, R.layout.fragment_progress_photo_add, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static FragmentProgressPhotoAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressPhotoAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProgressPhotoAddBinding)bind(component, view, R.layout.fragment_progress_photo_add);
  }
}
