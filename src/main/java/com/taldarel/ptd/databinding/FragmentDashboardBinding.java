/*
 * Declares the binding for the dashboard layout. It holds public final fields for the empty state,
 * progress and trainer bio TextViews, the events and widgets RecyclerViews, the loading overlay
 * and the toolbar, plus a DashboardViewModel as its bindable variable. The inflate and bind
 * overloads all reach ViewDataBinding with the fragment_dashboard layout. A concrete subclass
 * supplies the view references through the constructor and implements setViewModel.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.dashboard.DashboardViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final TextView progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trainerBio;

  @NonNull
  public final RecyclerView widgetsList;

  /**
   * Stored by the subclass's setViewModel; getViewModel returns it, or null if none was set.
   */
  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * Views are resolved by the subclass when it maps the layout; they are stored as passed and stay
   * fixed.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyState, RecyclerView eventsList, LoadingOverlay loadingOverlay, TextView progress, Toolbar toolbar, TextView trainerBio, RecyclerView widgetsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.eventsList = eventsList;
    this.loadingOverlay = loadingOverlay;
    this.progress = progress;
    this.toolbar = toolbar;
    this.trainerBio = trainerBio;
    this.widgetsList = widgetsList;
  }

  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; passing attachToRoot as true adds the
    // inflated root to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved against one and the
    // root is not attached.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_dashboard.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
