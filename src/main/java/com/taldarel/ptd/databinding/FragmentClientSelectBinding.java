/*
 * Declares the binding for the client select layout. It holds the toolbar, app bar, loading
 * overlay and two RecyclerViews as final fields, and the ClientSelectViewModel as its one bindable
 * variable. The static inflate and bind overloads all end in ViewDataBinding with the
 * fragment_client_select layout. The subclass fills the view fields through the constructor and
 * applies the view model in setViewModel.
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

import taldarel.application.settings.clientSelect.ClientSelectViewModel;
import taldarel.shared.ui.LoadingOverlay;

public abstract class FragmentClientSelectBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView clientsListView;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set through the subclass's setViewModel, which also marks the binding dirty; writing the field
   * directly would not trigger a rebind.
   */
  @Bindable
  protected ClientSelectViewModel mViewModel;

  /**
   * The subclass passes, in this parameter order, the views it located while mapping the layout,
   * along with the local field count for the LiveData it observes.
   */
  protected FragmentClientSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RecyclerView clientsListView, LoadingOverlay loadingOverlay, RecyclerView resultsList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clientsListView = clientsListView;
    this.loadingOverlay = loadingOverlay;
    this.resultsList = resultsList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ClientSelectViewModel viewModel);

  @Nullable
  public ClientSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil; the overload below does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientSelectBinding>inflateInternal(inflater, R.layout.fragment_client_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientSelectBinding>inflateInternal(inflater, R.layout.fragment_client_select, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_client_select.
   */
  public static FragmentClientSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientSelectBinding)bind(component, view, R.layout.fragment_client_select);
  }
}
