/*
 * Declares the binding type for the add-result tracking screen. It holds the app bar, the recycler
 * view and the toolbar from the layout, keeps the bound view model in mViewModel, and offers
 * static inflate and bind factories. The overloads without a component pass DataBindingUtil's
 * default component and end in inflateInternal or bind with this screen's layout id. Subclasses
 * supply setViewModel, which stores the model and schedules a rebind.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingAddResultViewModel;

public abstract class FragmentResultTrackingAddResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ResultTrackingAddResultViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The three views come
   * from the subclass's mapped bindings array.
   */
  protected FragmentResultTrackingAddResultBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ResultTrackingAddResultViewModel viewModel);

  @Nullable
  public ResultTrackingAddResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultTrackingAddResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root; with a null root and false it
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingAddResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultTrackingAddResultBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_add_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultTrackingAddResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingAddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is never attached.
    return ViewDataBinding.<FragmentResultTrackingAddResultBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_add_result, null, false, component);
  }

  public static FragmentResultTrackingAddResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultTrackingAddResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of a view inflated from fragment_result_tracking_add_result and casts
    // it to this type.
    return (FragmentResultTrackingAddResultBinding)bind(component, view, R.layout.fragment_result_tracking_add_result);
  }
}
