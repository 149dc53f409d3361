/*
 * Declares the typed view fields and the viewModel variable for the habit schedule layout, and
 * leaves setViewModel and all view refresh logic to a concrete subclass. Every static inflate and
 * bind overload goes through ViewDataBinding with the fragment_habit_schedule resource. The
 * shorter overloads fill in the app-wide default binding component. Callers inflate or bind, then
 * set a HabitDetailViewModel so that the subclass can keep the list and the saving overlay in step
 * with it.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.tracking.habits.detail.HabitDetailViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentHabitScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chartKey;

  @NonNull
  public final RecyclerView habitScheduleListView;

  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView38;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected HabitDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass will register,
   * each under a slot number counting up from zero. The view fields are assigned once here and
   * never reassigned.
   */
  protected FragmentHabitScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chartKey, RecyclerView habitScheduleListView, ImageView imageView43,
      ImageView imageView45, SavingOverlay savingOverlay, TextView textView35, TextView textView38) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartKey = chartKey;
    this.habitScheduleListView = habitScheduleListView;
    this.imageView43 = imageView43;
    this.imageView45 = imageView45;
    this.savingOverlay = savingOverlay;
    this.textView35 = textView35;
    this.textView38 = textView38;
  }

  /**
   * Implementations store the model and request a rebind, so the views change on the next binding
   * pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable HabitDetailViewModel viewModel);

  @Nullable
  public HabitDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_habit_schedule and wraps the result in this binding type; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<FragmentHabitScheduleBinding>inflateInternal(inflater, R.layout.fragment_habit_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no LayoutParams until it is added to a container.
    return ViewDataBinding.<FragmentHabitScheduleBinding>inflateInternal(inflater, R.layout.fragment_habit_schedule, null, false, component);
  }

  @NonNull
  public static FragmentHabitScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHabitScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_habit_schedule.
    return (FragmentHabitScheduleBinding)bind(component, view, R.layout.fragment_habit_schedule);
  }
}
