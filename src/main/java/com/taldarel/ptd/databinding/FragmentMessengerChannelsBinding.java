/*
 * Gives a binding type for the fragment_messenger_channels layout that exposes no view fields and
 * no variables. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * with or without a parent. The bind overloads wrap a view already inflated from that layout. The
 * shorter overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the longer ones.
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

public abstract class FragmentMessengerChannelsBinding extends ViewDataBinding {
  /**
   * Only passes its arguments up; the subclass supplies 0 for _localFieldCount because nothing is
   * observed.
   */
  protected FragmentMessengerChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so both inflate paths reach the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessengerChannelsBinding>inflateInternal(inflater, R.layout.fragment_messenger_channels, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a call with a null root and attachToRoot false, so the returned root is detached
    // and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessengerChannelsBinding>inflateInternal(inflater, R.layout.fragment_messenger_channels, null, false, component);
  }

  public static FragmentMessengerChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessengerChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_messenger_channels, the id
    // handed to bind.
    return (FragmentMessengerChannelsBinding)bind(component, view, R.layout.fragment_messenger_channels);
  }
}
