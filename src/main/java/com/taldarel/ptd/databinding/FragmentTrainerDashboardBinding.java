/*
 * Abstract binding for fragment_trainer_dashboard that exposes its two buttons as public final
 * fields, set once through the constructor. The static factories inflate the layout or bind an
 * already inflated view; the overloads without a component fetch DataBindingUtil's default
 * component and forward to deprecated overloads that call ViewDataBinding with the layout id.
 * Callers reach the buttons on the returned binding instead of looking them up by id.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class FragmentTrainerDashboardBinding extends ViewDataBinding {
  @NonNull
  public final Button trainerAdmin;

  @NonNull
  public final Button trainerLogout;

  /**
   * The subclass passes the button instances it took from the mapped view array; they are stored
   * as given.
   */
  protected FragmentTrainerDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button trainerAdmin, Button trainerLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trainerAdmin = trainerAdmin;
    this.trainerLogout = trainerLogout;
  }

  @NonNull
  public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrainerDashboardBinding>inflateInternal(inflater, R.layout.fragment_trainer_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the root is returned detached, so the caller must
    // attach it.
    return ViewDataBinding.<FragmentTrainerDashboardBinding>inflateInternal(inflater, R.layout.fragment_trainer_dashboard, null, false, component);
  }

  public static FragmentTrainerDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrainerDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrainerDashboardBinding)bind(component, view, R.layout.fragment_trainer_dashboard);
  }
}
