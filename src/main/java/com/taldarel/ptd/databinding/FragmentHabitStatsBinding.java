/*
 * Declares the typed fields for the habit statistics layout and its viewModel variable, and leaves
 * setViewModel and all refresh logic to a concrete subclass. The layout holds total and progress
 * text views, a pie chart, and start and end date inputs. Every inflate and bind overload resolves
 * to the fragment_habit_stats layout through ViewDataBinding, and the shorter ones supply the
 * default binding component. Callers inflate or bind, then set a HabitDetailViewModel, and the
 * subclass keeps the text views in step with it.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.tracking.habits.detail.HabitDetailViewModel;

public abstract class FragmentHabitStatsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout endDate;

  @NonNull
  public final TextView habitMissedTotal;

  @NonNull
  public final TextView habitNoTotal;

  @NonNull
  public final TextView habitProgress;

  @NonNull
  public final TextView habitYesTotal;

  @NonNull
  public final PieChart habitsChart;

  @NonNull
  public final TextInputLayout startDate;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView49;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected HabitDetailViewModel mViewModel;

  /**
   * The view fields are assigned once here and never reassigned. _localFieldCount is the number of
   * observed sources the subclass registers.
   */
  protected FragmentHabitStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout endDate, TextView habitMissedTotal, TextView habitNoTotal,
      TextView habitProgress, TextView habitYesTotal, PieChart habitsChart,
      TextInputLayout startDate, TextView textView14, TextView textView15, TextView textView49) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endDate = endDate;
    this.habitMissedTotal = habitMissedTotal;
    this.habitNoTotal = habitNoTotal;
    this.habitProgress = habitProgress;
    this.habitYesTotal = habitYesTotal;
    this.habitsChart = habitsChart;
    this.startDate = startDate;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView49 = textView49;
  }

  /**
   * Implementations record the model and request a rebind rather than updating the views at once.
   */
  public abstract void setViewModel(@Nullable HabitDetailViewModel viewModel);

  @Nullable
  public HabitDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHabitStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_habit_stats and wraps the result in this type; attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<FragmentHabitStatsBinding>inflateInternal(inflater, R.layout.fragment_habit_stats, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHabitStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no LayoutParams until it is added to a container.
    return ViewDataBinding.<FragmentHabitStatsBinding>inflateInternal(inflater, R.layout.fragment_habit_stats, null, false, component);
  }

  @NonNull
  public static FragmentHabitStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_habit_stats for the cast to hold.
    return (FragmentHabitStatsBinding)bind(component, view, R.layout.fragment_habit_stats);
  }
}
