/*
 * Holds typed references to the app rating layout's views: a rating form with five image buttons
 * and a caption, a thanks panel, and the toolbar, plus the view model bound to them. Static
 * factories build the binding by passing the fragment_app_rating layout id to
 * ViewDataBinding.inflateInternal, or by casting ViewDataBinding.bind, so the object returned is a
 * concrete subclass implementing setViewModel. Callers inflate or bind first and then set the view
 * model. Only the form, caption and thanks panel are driven by it; the other views are plain
 * references.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.settings.appReview.AppRatingViewModel;

public abstract class FragmentAppRatingBinding extends ViewDataBinding {
  @NonNull
  public final Button addFeedbackSubmit;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final Button leaveRating;

  /**
   * The five rating buttons are only referenced here; no bound value sets their state.
   */
  @NonNull
  public final ImageButton rating1;

  @NonNull
  public final ImageButton rating2;

  @NonNull
  public final ImageButton rating3;

  @NonNull
  public final ImageButton rating4;

  @NonNull
  public final ImageButton rating5;

  @NonNull
  public final Button ratingCancel;

  /**
   * Text comes from the view model's ratingCaption value in the concrete binding.
   */
  @NonNull
  public final TextView ratingCaption;

  /**
   * Shown only when ratingComplete is true.
   */
  @NonNull
  public final LinearLayout ratingDone;

  /**
   * Shown only when ratingComplete is false, so exactly one of form and thanks panel is visible
   * after a pass.
   */
  @NonNull
  public final LinearLayout ratingForm;

  @NonNull
  public final TextView ratingPrompt;

  @NonNull
  public final TextView ratingThanks;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Last view model handed to setViewModel; null until then.
   */
  @Bindable
  protected AppRatingViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes; the views are stored
   * in parameter order.
   */
  protected FragmentAppRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button addFeedbackSubmit, AppBarLayout appBarLayout, ImageView appIcon, Button leaveRating, ImageButton rating1, ImageButton rating2, ImageButton rating3, ImageButton rating4, ImageButton rating5, Button ratingCancel, TextView ratingCaption, LinearLayout ratingDone, LinearLayout ratingForm, TextView ratingPrompt, TextView ratingThanks, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFeedbackSubmit = addFeedbackSubmit;
    this.appBarLayout = appBarLayout;
    this.appIcon = appIcon;
    this.leaveRating = leaveRating;
    this.rating1 = rating1;
    this.rating2 = rating2;
    this.rating3 = rating3;
    this.rating4 = rating4;
    this.rating5 = rating5;
    this.ratingCancel = ratingCancel;
    this.ratingCaption = ratingCaption;
    this.ratingDone = ratingDone;
    this.ratingForm = ratingForm;
    this.ratingPrompt = ratingPrompt;
    this.ratingThanks = ratingThanks;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the model and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable AppRatingViewModel viewModel);

  @Nullable
  public AppRatingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppRatingBinding>inflateInternal(inflater, R.layout.fragment_app_rating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached; the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppRatingBinding>inflateInternal(inflater, R.layout.fragment_app_rating, null, false, component);
  }

  public static FragmentAppRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; view must be the root of a fragment_app_rating layout.
    return (FragmentAppRatingBinding)bind(component, view, R.layout.fragment_app_rating);
  }
}
