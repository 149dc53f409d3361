/*
 * Typed holder for the progress-photo comparison layout: it keeps final references to the app bar,
 * the toolbar, the root constraint layout, a grid and four photo slots. Each slot is a
 * LinearLayout holding an image, a date text and a label text. No bindable variable is declared,
 * so nothing here pushes data into the views; other code can set them through the public fields.
 * Every static inflate and bind method routes to ViewDataBinding.inflateInternal or the base bind
 * with the fragment_progress_photo_compare layout id, and the Impl subclass fills the fields
 * through the protected constructor.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

public abstract class FragmentProgressPhotoCompareBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The layout's root view, read from bindings slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout frameLayout12;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Container of slot 1. Slots 1 to 4 each repeat the same group of container, date, image and
   * label fields.
   */
  @NonNull
  public final LinearLayout progressPhoto1;

  @NonNull
  public final TextView progressPhoto1Date;

  @NonNull
  public final ImageView progressPhoto1Image;

  @NonNull
  public final TextView progressPhoto1Label;

  @NonNull
  public final LinearLayout progressPhoto2;

  @NonNull
  public final TextView progressPhoto2Date;

  @NonNull
  public final ImageView progressPhoto2Image;

  @NonNull
  public final TextView progressPhoto2Label;

  @NonNull
  public final LinearLayout progressPhoto3;

  @NonNull
  public final TextView progressPhoto3Date;

  @NonNull
  public final ImageView progressPhoto3Image;

  @NonNull
  public final TextView progressPhoto3Label;

  @NonNull
  public final LinearLayout progressPhoto4;

  @NonNull
  public final TextView progressPhoto4Date;

  @NonNull
  public final ImageView progressPhoto4Image;

  @NonNull
  public final TextView progressPhoto4Label;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Within each slot the parameters come as container, date, image, label. The subclass numbers
   * its slots as container, image, date, label, so arguments must be matched by position here, not
   * by slot index.
   */
  protected FragmentProgressPhotoCompareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout frameLayout12,
      GridLayout gridLayout, LinearLayout progressPhoto1, TextView progressPhoto1Date,
      ImageView progressPhoto1Image, TextView progressPhoto1Label, LinearLayout progressPhoto2,
      TextView progressPhoto2Date, ImageView progressPhoto2Image, TextView progressPhoto2Label,
      LinearLayout progressPhoto3, TextView progressPhoto3Date, ImageView progressPhoto3Image,
      TextView progressPhoto3Label, LinearLayout progressPhoto4, TextView progressPhoto4Date,
      ImageView progressPhoto4Image, TextView progressPhoto4Label, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frameLayout12 = frameLayout12;
    this.gridLayout = gridLayout;
    this.progressPhoto1 = progressPhoto1;
    this.progressPhoto1Date = progressPhoto1Date;
    this.progressPhoto1Image = progressPhoto1Image;
    this.progressPhoto1Label = progressPhoto1Label;
    this.progressPhoto2 = progressPhoto2;
    this.progressPhoto2Date = progressPhoto2Date;
    this.progressPhoto2Image = progressPhoto2Image;
    this.progressPhoto2Label = progressPhoto2Label;
    this.progressPhoto3 = progressPhoto3;
    this.progressPhoto3Date = progressPhoto3Date;
    this.progressPhoto3Image = progressPhoto3Image;
    this.progressPhoto3Label = progressPhoto3Label;
    this.progressPhoto4 = progressPhoto4;
    this.progressPhoto4Date = progressPhoto4Date;
    this.progressPhoto4Image = progressPhoto4Image;
    this.progressPhoto4Label = progressPhoto4Label;
    this.toolbar = toolbar;
  }

  /**
   * The parent supplies layout params, and attachToRoot decides whether the inflated tree is added
   * to it.
   */
  @NonNull
  public static FragmentProgressPhotoCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotoCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressPhotoCompareBinding>inflateInternal(inflater, R.layout.fragment_progress_photo_compare, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static FragmentProgressPhotoCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressPhotoCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressPhotoCompareBinding>inflateInternal(inflater, R.layout.fragment_progress_photo_compare, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component instead of
   * inflating a new one.
   */
  public static FragmentProgressPhotoCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the base bind unchanged, and the returned binding is cast to this
   * type.
   */
  @Deprecated
  public static FragmentProgressPhotoCompareBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProgressPhotoCompareBinding)bind(component, view, R.layout.fragment_progress_photo_compare);
  }
}
