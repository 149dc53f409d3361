/*
 * Holds typed references to the adherence chart layout's views and the view model they display,
 * and builds bindings through static factories. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_adherence_chart layout
 * id. The object returned is therefore a concrete subclass that implements setViewModel and does
 * the rebinding. Callers inflate or bind first, then call setViewModel.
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

import taldarel.application.tracking.adherenceChart.AdherenceChartViewModel;
import taldarel.shared.ui.LoadingOverlay;
import taldarel.shared.ui.SavingOverlay;
import taldarel.shared.ui.calendar.HCalendar;

public abstract class FragmentAdherenceChartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView adherenceChartList;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final HCalendar cal;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Last view model handed to setViewModel, null until then; the subclass reads it on each rebind.
   */
  @Bindable
  protected AdherenceChartViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the views are stored as passed.
   */
  protected FragmentAdherenceChartBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView adherenceChartList, AppBarLayout appBarLayout, HCalendar cal, LoadingOverlay loadingOverlay, SavingOverlay savingOverlay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adherenceChartList = adherenceChartList;
    this.appBarLayout = appBarLayout;
    this.cal = cal;
    this.loadingOverlay = loadingOverlay;
    this.savingOverlay = savingOverlay;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the value and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable AdherenceChartViewModel viewModel);

  @Nullable
  public AdherenceChartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdherenceChartBinding>inflateInternal(inflater, R.layout.fragment_adherence_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdherenceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdherenceChartBinding>inflateInternal(inflater, R.layout.fragment_adherence_chart, null, false, component);
  }

  public static FragmentAdherenceChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdherenceChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; view must be the root of an inflated fragment_adherence_chart layout.
    return (FragmentAdherenceChartBinding)bind(component, view, R.layout.fragment_adherence_chart);
  }
}
