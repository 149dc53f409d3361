/*
 * Declares the binding type for the results tracking list screen. It holds the app bar, the list
 * RecyclerView and the toolbar, keeps the bound view model in mViewModel, and provides static
 * inflate and bind factories. Overloads without a component use DataBindingUtil's default
 * component and reach inflateInternal or bind with fragment_results_tracking_list. The concrete
 * subclass implements setViewModel, which stores the model, reports BR.viewModel and schedules a
 * rebind.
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

import taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel;

public abstract class FragmentResultsTrackingListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView resultsTrackingListView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ResultsTrackingListViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already cast from the subclass's bindings array.
   */
  protected FragmentResultsTrackingListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RecyclerView resultsTrackingListView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.resultsTrackingListView = resultsTrackingListView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and flag it so the next pass re-reads its items.
   */
  public abstract void setViewModel(@Nullable ResultsTrackingListViewModel viewModel);

  @Nullable
  public ResultsTrackingListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new root is added to root; otherwise root only supplies layout
    // parameters, if given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultsTrackingListBinding>inflateInternal(inflater, R.layout.fragment_results_tracking_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultsTrackingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller receives a detached root.
    return ViewDataBinding.<FragmentResultsTrackingListBinding>inflateInternal(inflater, R.layout.fragment_results_tracking_list, null, false, component);
  }

  public static FragmentResultsTrackingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultsTrackingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, so the view must come from the list layout.
    return (FragmentResultsTrackingListBinding)bind(component, view, R.layout.fragment_results_tracking_list);
  }
}
