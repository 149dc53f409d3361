/*
 * Declares the typed handle for the calorie counter list screen, with one final field per view in
 * that layout and a bindable CalorieCounterViewModel slot. The views include the calendar, meal
 * list, feedback card, add button and saving overlay. The inflate and bind factories point the
 * data binding library at this layout resource. The library builds a concrete subclass, passes the
 * located views into the protected constructor, and that subclass implements setViewModel.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taldarel.ptd.R;

import taldarel.application.tracking.calorieCounter.list.CalorieCounterViewModel;
import taldarel.shared.ui.SavingOverlay;
import taldarel.shared.ui.calendar.HCalendar;

public abstract class FragmentCalorieCounterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final HCalendar cal;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView feedbackCard;

  @NonNull
  public final TextView feedbackComment;

  @NonNull
  public final TextView feedbackHeader;

  @NonNull
  public final ImageView feedbackThumbnail;

  @NonNull
  public final TextView foodDiaryDate;

  @NonNull
  public final NestedScrollView fooddiaryScroll;

  @NonNull
  public final ImageView imageView40;

  @NonNull
  public final FloatingActionButton mealAddBtn;

  @NonNull
  public final RecyclerView mealsList;

  @NonNull
  public final TextView mfpCals;

  @NonNull
  public final CardView mfpCard;

  @NonNull
  public final LinearLayout noEntries;

  @NonNull
  public final SavingOverlay savingOverlay;

  @NonNull
  public final MaterialButton summary;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so that the subclass implementing setViewModel can store the model here.
   * getViewModel returns it as is, and it is null until a model is set.
   */
  @Bindable
  protected CalorieCounterViewModel mViewModel;

  /**
   * Each view arrives already located in the inflated tree and is stored in a final field, so the
   * references stay fixed for the binding's life. _localFieldCount is passed through for the base
   * class's observer bookkeeping.
   */
  protected FragmentCalorieCounterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, HCalendar cal,
      ConstraintLayout constraintLayout, CardView feedbackCard, TextView feedbackComment,
      TextView feedbackHeader, ImageView feedbackThumbnail, TextView foodDiaryDate,
      NestedScrollView fooddiaryScroll, ImageView imageView40, FloatingActionButton mealAddBtn,
      RecyclerView mealsList, TextView mfpCals, CardView mfpCard, LinearLayout noEntries,
      SavingOverlay savingOverlay, MaterialButton summary, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cal = cal;
    this.constraintLayout = constraintLayout;
    this.feedbackCard = feedbackCard;
    this.feedbackComment = feedbackComment;
    this.feedbackHeader = feedbackHeader;
    this.feedbackThumbnail = feedbackThumbnail;
    this.foodDiaryDate = foodDiaryDate;
    this.fooddiaryScroll = fooddiaryScroll;
    this.imageView40 = imageView40;
    this.mealAddBtn = mealAddBtn;
    this.mealsList = mealsList;
    this.mfpCals = mfpCals;
    this.mfpCard = mfpCard;
    this.noEntries = noEntries;
    this.savingOverlay = savingOverlay;
    this.summary = summary;
    this.toolbar = toolbar;
  }

  /**
   * Left to the concrete subclass that the library creates for this layout.
   */
  public abstract void setViewModel(@Nullable CalorieCounterViewModel viewModel);

  @Nullable
  public CalorieCounterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default binding component. root provides layout parameters and, when attachToRoot
   * is true, also becomes the parent of the inflated view.
   */
  @NonNull
  public static FragmentCalorieCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalorieCounterBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FragmentCalorieCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalorieCounterBinding>inflateInternal(inflater, R.layout.fragment_calorie_counter, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast assumes the library returns the
   * binding type registered for that layout id.
   */
  @NonNull
  public static FragmentCalorieCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalorieCounterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCalorieCounterBinding)bind(component, view, R.layout.fragment_calorie_counter);
  }
}
