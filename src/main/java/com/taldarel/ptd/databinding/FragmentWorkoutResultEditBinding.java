/*
 * Static factories for the fragment_workout_result_edit layout either inflate it or attach to a
 * view already inflated from it, each reaching ViewDataBinding with that layout id. Those without
 * a component argument look up DataBindingUtil's default component and call the deprecated
 * overloads, which do the work. No child views are exposed as fields, so the constructor only
 * forwards to the superclass.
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

public abstract class FragmentWorkoutResultEditBinding extends ViewDataBinding {
  protected FragmentWorkoutResultEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutResultEditBinding>inflateInternal(inflater, R.layout.fragment_workout_result_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutResultEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the root comes back detached for the
    // caller to add.
    return ViewDataBinding.<FragmentWorkoutResultEditBinding>inflateInternal(inflater, R.layout.fragment_workout_result_edit, null, false, component);
  }

  public static FragmentWorkoutResultEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutResultEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkoutResultEditBinding)bind(component, view, R.layout.fragment_workout_result_edit);
  }
}
