/*
 * Gives typed access to the views of the fragment_habits_list layout and holds a
 * HabitsListViewModel variable for it. The static inflate methods create that layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() and then reach the same
 * call. The four view fields are set once in the constructor from views the subclass has located.
 * The view model is stored by the subclass's setViewModel and read back through getViewModel.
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

import taldarel.application.tracking.habits.list.HabitsListViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentHabitsListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView habitsListView;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected HabitsListViewModel mViewModel;

  /**
   * Receives views the subclass has already resolved. The parameters are ordered alphabetically by
   * field name, so a caller must pass the views in exactly this sequence.
   */
  protected FragmentHabitsListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RecyclerView habitsListView, LoadingOverlay loadingOverlay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.habitsListView = habitsListView;
    this.loadingOverlay = loadingOverlay;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the concrete subclass can both store the value and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable HabitsListViewModel viewModel);

  @Nullable
  public HabitsListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentHabitsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHabitsListBinding>inflateInternal(inflater, R.layout.fragment_habits_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added to one.
   */
  @NonNull
  public static FragmentHabitsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHabitsListBinding>inflateInternal(inflater, R.layout.fragment_habits_list, null, false, component);
  }

  /**
   * The view is expected to come from fragment_habits_list, the layout id passed on to
   * ViewDataBinding.bind.
   */
  public static FragmentHabitsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHabitsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHabitsListBinding)bind(component, view, R.layout.fragment_habits_list);
  }
}
