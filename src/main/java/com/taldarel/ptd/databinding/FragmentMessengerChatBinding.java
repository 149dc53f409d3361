/*
 * Gives a binding type for the fragment_messenger_chat layout that has no view fields and no
 * variables. inflate creates the layout through ViewDataBinding.inflateInternal, either under a
 * given parent or detached. bind wraps a view that was already inflated from it. Overloads without
 * a component supply DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentMessengerChatBinding extends ViewDataBinding {
  /**
   * Forwards everything to ViewDataBinding; the concrete subclass passes 0 observed fields.
   */
  protected FragmentMessengerChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and hands off to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessengerChatBinding>inflateInternal(inflater, R.layout.fragment_messenger_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays unattached and has no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessengerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessengerChatBinding>inflateInternal(inflater, R.layout.fragment_messenger_chat, null, false, component);
  }

  public static FragmentMessengerChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessengerChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_messenger_chat, whose layout id is passed to bind.
    return (FragmentMessengerChatBinding)bind(component, view, R.layout.fragment_messenger_chat);
  }
}
