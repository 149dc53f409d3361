/*
 * Declares the typed binding for the fragment_workout_timer_timer layout and the static ways to
 * obtain one. inflate overloads create the views from the layout id through inflateInternal, with
 * or without a parent. bind overloads attach to a view that was already created. Where no
 * component is given, the default from DataBindingUtil is passed along.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class FragmentWorkoutTimerTimerBinding extends ViewDataBinding {
  protected FragmentWorkoutTimerTimerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count tells the base class how many observables the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and forwards the parent and the attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which hierarchy is inflated. attachToRoot decides whether the result
    // joins root.
    return ViewDataBinding.<FragmentWorkoutTimerTimerBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached by forwarding a null parent through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutTimerTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutTimerTimerBinding>inflateInternal(inflater, R.layout.fragment_workout_timer_timer, null, false, component);
  }

  public static FragmentWorkoutTimerTimerBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutTimerTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind choosing the class from this layout id.
    return (FragmentWorkoutTimerTimerBinding)bind(component, view, R.layout.fragment_workout_timer_timer);
  }
}
