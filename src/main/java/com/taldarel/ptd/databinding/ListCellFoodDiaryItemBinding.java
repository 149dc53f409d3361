/*
 * Provides the data-binding type for the list_cell_food_diary_item layout. It exposes six views: a
 * delete ImageButton, an image, and four TextViews for amount, serving, title and label. The
 * inflate overloads inflate the layout resource, and the bind overloads wrap an existing root. All
 * of them go through ViewDataBinding, with DataBindingUtil's default component standing in when
 * none is passed. A concrete subclass supplies the six views through the protected constructor.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.R;

public abstract class ListCellFoodDiaryItemBinding extends ViewDataBinding {
  /**
   * An ImageButton rather than a plain view, so callers can attach a click handler to it directly.
   */
  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView foodItemAmount;

  @NonNull
  public final ImageView foodItemImage;

  @NonNull
  public final TextView foodItemServing;

  @NonNull
  public final TextView foodItemTitle;

  @NonNull
  public final TextView myFoodLabel;

  /**
   * Views are passed in alphabetical order of their field names. Four of them are TextViews, so a
   * subclass that mixes up their order still compiles but binds the wrong text.
   */
  protected ListCellFoodDiaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton delete, TextView foodItemAmount, ImageView foodItemImage, TextView foodItemServing, TextView foodItemTitle, TextView myFoodLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.foodItemAmount = foodItemAmount;
    this.foodItemImage = foodItemImage;
    this.foodItemServing = foodItemServing;
    this.foodItemTitle = foodItemTitle;
    this.myFoodLabel = myFoodLabel;
  }

  @NonNull
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed diary item layout and attaches it to root only if attachToRoot is true.
    return ViewDataBinding.<ListCellFoodDiaryItemBinding>inflateInternal(inflater, R.layout.list_cell_food_diary_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListCellFoodDiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false for attaching: nothing is attached during inflation.
    return ViewDataBinding.<ListCellFoodDiaryItemBinding>inflateInternal(inflater, R.layout.list_cell_food_diary_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  public static ListCellFoodDiaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListCellFoodDiaryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this view and layout id and narrows it to this type.
    return (ListCellFoodDiaryItemBinding)bind(component, view, R.layout.list_cell_food_diary_item);
  }
}
