/*
 * Declares the typed binding for the guides file-list layout, which exposes no views or variables.
 * Every inflate overload ends in inflateInternal with R.layout.fragment_guides_file_list, and bind
 * wraps an existing view of that layout. The overloads without a component argument fall back to
 * DataBindingUtil's default component.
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

public abstract class FragmentGuidesFileListBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded unchanged; the implementing class passes 0.
   */
  protected FragmentGuidesFileListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentGuidesFileListBinding>inflateInternal(inflater, R.layout.fragment_guides_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuidesFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so no parent-derived layout params are applied to the root.
    return ViewDataBinding.<FragmentGuidesFileListBinding>inflateInternal(inflater, R.layout.fragment_guides_file_list, null, false, component);
  }

  public static FragmentGuidesFileListBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuidesFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the class by layout id, so only a view from this layout casts cleanly.
    return (FragmentGuidesFileListBinding)bind(component, view, R.layout.fragment_guides_file_list);
  }
}
