/*
 * Declares the binding type for the edit-result tracking screen. It has no view fields and no
 * bound variables, only factories. The inflate overloads fill in DataBindingUtil's default
 * component when none is given and inflate fragment_result_tracking_edit_result through
 * inflateInternal. The bind overloads fetch the binding for a view already inflated from that
 * layout.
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

public abstract class FragmentResultTrackingEditResultBinding extends ViewDataBinding {
  /**
   * The base class receives the observed-field count as given; no views are stored here.
   */
  protected FragmentResultTrackingEditResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view only takes layout parameters from root and is not
    // added to it.
    return ViewDataBinding.<FragmentResultTrackingEditResultBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_edit_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultTrackingEditResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view tree itself.
    return ViewDataBinding.<FragmentResultTrackingEditResultBinding>inflateInternal(inflater, R.layout.fragment_result_tracking_edit_result, null, false, component);
  }

  public static FragmentResultTrackingEditResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultTrackingEditResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding, so the view must have been inflated from the edit-result
    // layout.
    return (FragmentResultTrackingEditResultBinding)bind(component, view, R.layout.fragment_result_tracking_edit_result);
  }
}
