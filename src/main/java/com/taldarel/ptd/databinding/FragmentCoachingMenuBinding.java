/*
 * Declares the binding for the coaching menu layout: an intro TextView, two RecyclerViews for menu
 * items and search results, and a CoachingMenuViewModel as its bindable variable. Callers create
 * it through the inflate or bind overloads, which resolve to ViewDataBinding with the
 * fragment_coaching_menu layout. They then supply the view model through setViewModel, which a
 * concrete subclass implements.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taldarel.ptd.R;

import taldarel.application.coaching.menu.CoachingMenuViewModel;

public abstract class FragmentCoachingMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView coachingIntro;

  @NonNull
  public final RecyclerView coachingMenuItemsList;

  @NonNull
  public final RecyclerView coachingSearchList;

  /**
   * Kept protected so the subclass's setViewModel can store it; getViewModel returns whatever was
   * last stored, or null.
   */
  @Bindable
  protected CoachingMenuViewModel mViewModel;

  /**
   * The views arrive already resolved by the subclass; this constructor only stores them, so the
   * fields stay fixed for the binding's lifetime.
   */
  protected FragmentCoachingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView coachingIntro, RecyclerView coachingMenuItemsList, RecyclerView coachingSearchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachingIntro = coachingIntro;
    this.coachingMenuItemsList = coachingMenuItemsList;
    this.coachingSearchList = coachingSearchList;
  }

  public abstract void setViewModel(@Nullable CoachingMenuViewModel viewModel);

  @Nullable
  public CoachingMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The four-argument forms pass the supplied component through; the shorter forms use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FragmentCoachingMenuBinding>inflateInternal(inflater, R.layout.fragment_coaching_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoachingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, leaving the caller to place the root.
    return ViewDataBinding.<FragmentCoachingMenuBinding>inflateInternal(inflater, R.layout.fragment_coaching_menu, null, false, component);
  }

  public static FragmentCoachingMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoachingMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCoachingMenuBinding)bind(component, view, R.layout.fragment_coaching_menu);
  }
}
