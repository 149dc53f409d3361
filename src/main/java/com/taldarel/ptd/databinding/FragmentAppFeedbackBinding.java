/*
 * Holds typed references to the views of the app feedback layout, which has a form part and a
 * completion part, along with the view model that drives them. It builds bindings through static
 * factories. The inflate overloads pass the fragment_app_feedback layout id to
 * ViewDataBinding.inflateInternal, and bind casts ViewDataBinding.bind, so the object returned is
 * a concrete subclass implementing setViewModel. Callers inflate or bind, then set the view model,
 * whose values decide which part is visible.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.application.settings.appReview.AppFeedbackViewModel;
import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentAppFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button addFeedbackCancel;

  @NonNull
  public final Button addFeedbackSubmit;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button feedbackComplete;

  /**
   * Container whose visibility follows the view model's displayComplete value in the concrete
   * binding.
   */
  @NonNull
  public final LinearLayout feedbackDone;

  /**
   * Visibility follows displayForm; it is set separately from feedbackDone, so whether the two
   * exclude each other is up to the view model.
   */
  @NonNull
  public final LinearLayout feedbackForm;

  @NonNull
  public final TextInputEditText feedbackInput;

  @NonNull
  public final TextView feedbackPrompt;

  @NonNull
  public final TextInputLayout feedbackText;

  @NonNull
  public final TextView feedbackThanks;

  /**
   * Visibility follows the view model's saving value.
   */
  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Last view model handed to setViewModel; null until then.
   */
  @Bindable
  protected AppFeedbackViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes; views are stored in
   * parameter order.
   */
  protected FragmentAppFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, Button addFeedbackCancel, Button addFeedbackSubmit, AppBarLayout appBarLayout, Button feedbackComplete, LinearLayout feedbackDone, LinearLayout feedbackForm, TextInputEditText feedbackInput, TextView feedbackPrompt, TextInputLayout feedbackText, TextView feedbackThanks, SavingOverlay savingOverlay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFeedbackCancel = addFeedbackCancel;
    this.addFeedbackSubmit = addFeedbackSubmit;
    this.appBarLayout = appBarLayout;
    this.feedbackComplete = feedbackComplete;
    this.feedbackDone = feedbackDone;
    this.feedbackForm = feedbackForm;
    this.feedbackInput = feedbackInput;
    this.feedbackPrompt = feedbackPrompt;
    this.feedbackText = feedbackText;
    this.feedbackThanks = feedbackThanks;
    this.savingOverlay = savingOverlay;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AppFeedbackViewModel viewModel);

  @Nullable
  public AppFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppFeedbackBinding>inflateInternal(inflater, R.layout.fragment_app_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached; the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppFeedbackBinding>inflateInternal(inflater, R.layout.fragment_app_feedback, null, false, component);
  }

  public static FragmentAppFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; view must be the root of a fragment_app_feedback layout.
    return (FragmentAppFeedbackBinding)bind(component, view, R.layout.fragment_app_feedback);
  }
}
