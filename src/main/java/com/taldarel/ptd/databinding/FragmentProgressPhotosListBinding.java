/*
 * Gives typed access to the eight views of the fragment_progress_photos_list layout and holds a
 * ProgressPhotosListViewModel variable for it. The views include a RecyclerView, a
 * FloatingActionButton, a Button, a ConstraintLayout, a TextView and a LoadingOverlay. The view
 * fields are fixed in the constructor and never reassigned. The view model is written by the
 * concrete subclass's setViewModel and read through getViewModel. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view;
 * the shorter forms supply DataBindingUtil.getDefaultComponent().
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taldarel.ptd.R;

import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentProgressPhotosListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final TextView noPhotos;

  @NonNull
  public final FloatingActionButton progressPhotoAddBtn;

  @NonNull
  public final ConstraintLayout progressPhotoCompare;

  @NonNull
  public final Button progressPhotoCompareBtn;

  @NonNull
  public final RecyclerView progressPhotosListView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ProgressPhotosListViewModel mViewModel;

  /**
   * The view parameters are ordered alphabetically by field name, not by layout position. A
   * subclass must pass them in exactly this order, or fields of the same type, such as the two
   * ConstraintLayout-based views, would receive each other's views.
   */
  protected FragmentProgressPhotosListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, LoadingOverlay loadingOverlay, TextView noPhotos, FloatingActionButton progressPhotoAddBtn, ConstraintLayout progressPhotoCompare, Button progressPhotoCompareBtn, RecyclerView progressPhotosListView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.loadingOverlay = loadingOverlay;
    this.noPhotos = noPhotos;
    this.progressPhotoAddBtn = progressPhotoAddBtn;
    this.progressPhotoCompare = progressPhotoCompare;
    this.progressPhotoCompareBtn = progressPhotoCompareBtn;
    this.progressPhotosListView = progressPhotosListView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the concrete subclass controls how storing the value also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ProgressPhotosListViewModel viewModel);

  /**
   * Returns the stored field as is, which is null if no view model was set or null was set.
   */
  @Nullable
  public ProgressPhotosListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentProgressPhotosListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotosListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressPhotosListBinding>inflateInternal(inflater, R.layout.fragment_progress_photos_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result has no container layout parameters.
   */
  @NonNull
  public static FragmentProgressPhotosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressPhotosListBinding>inflateInternal(inflater, R.layout.fragment_progress_photos_list, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_progress_photos_list, whose id is passed to bind.
   */
  public static FragmentProgressPhotosListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressPhotosListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProgressPhotosListBinding)bind(component, view, R.layout.fragment_progress_photos_list);
  }
}
