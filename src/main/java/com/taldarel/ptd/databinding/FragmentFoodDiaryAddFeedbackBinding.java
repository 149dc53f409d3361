/*
 * Inflates or attaches the food-diary add-feedback layout and returns a typed binding. The binding
 * exposes seven views as final fields: the app bar and toolbar, a thumbnail, a label, a text-input
 * layout, a send button and a saving overlay. No bindable variables exist, so the binding serves
 * only as a view holder. The overloads without a component use DataBindingUtil's default and defer
 * to the deprecated overloads, which call ViewDataBinding.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.taldarel.ptd.R;

import taldarel.shared.ui.SavingOverlay;

public abstract class FragmentFoodDiaryAddFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout feedbackDescription;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final Button send;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView trainerThumb;

  /**
   * The view arguments come in field-name order; the subclass picks each one from the binding
   * array by its slot number.
   */
  protected FragmentFoodDiaryAddFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, TextInputLayout feedbackDescription, TextView feedbackLabel, SavingOverlay savingOverlay, Button send, Toolbar toolbar, ImageView trainerThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.feedbackDescription = feedbackDescription;
    this.feedbackLabel = feedbackLabel;
    this.savingOverlay = savingOverlay;
    this.send = send;
    this.toolbar = toolbar;
    this.trainerThumb = trainerThumb;
  }

  @NonNull
  public static FragmentFoodDiaryAddFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless the app set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryAddFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true inserts the tree under root; with false, a non-null root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentFoodDiaryAddFeedbackBinding>inflateInternal(inflater, R.layout.fragment_food_diary_add_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodDiaryAddFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodDiaryAddFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot().
    return ViewDataBinding.<FragmentFoodDiaryAddFeedbackBinding>inflateInternal(inflater, R.layout.fragment_food_diary_add_feedback, null, false, component);
  }

  public static FragmentFoodDiaryAddFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFoodDiaryAddFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated copy of this layout.
    return (FragmentFoodDiaryAddFeedbackBinding)bind(component, view, R.layout.fragment_food_diary_add_feedback);
  }
}
