/*
 * Data-binding holder for the guides menu layout: it keeps a final reference to each view the
 * layout exposes, plus the bound GuidesMenuViewModel. The static inflate and bind factories all
 * route into the ViewDataBinding base class with the layout fragment_guides_menu, using the
 * default binding component unless one is passed in. setViewModel is left abstract;
 * FragmentGuidesMenuBindingImpl in the same package supplies it along with the logic that pushes
 * view model values into these views.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.taldarel.ptd.R;

import taldarel.application.guides.menu.GuidesMenuViewModel;
import taldarel.shared.ui.LoadingOverlay;

/**
 * Subclasses must implement setViewModel and fill every view field through the protected
 * constructor, since the fields are final.
 */
public abstract class FragmentGuidesMenuBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and never reassigned afterwards.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView fileCount;

  @NonNull
  public final LinearLayout filesHeader;

  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final RecyclerView guidesFiles;

  @NonNull
  public final RecyclerView guidesFolders;

  @NonNull
  public final NestedScrollView guidesMenuScroll;

  @NonNull
  public final RecyclerView guidesResultsList;

  @NonNull
  public final LinearLayout guidesSearchResults;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ImageView imageView40;

  /**
   * A custom overlay view from the shared ui package, typed as LoadingOverlay rather than a plain
   * View.
   */
  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final LinearLayout noGuides;

  @NonNull
  public final TextView noGuidesText;

  @NonNull
  public final LinearLayout searchNoResults;

  @NonNull
  public final TextView searchNoResultsText;

  @NonNull
  public final TextView textView31;

  /**
   * The four toggle buttons are exposed here, but the Impl's executeBindings writes nothing to
   * them.
   */
  @NonNull
  public final ToggleButton togglePdf;

  @NonNull
  public final ToggleButton toggleSpreadsheet;

  @NonNull
  public final ToggleButton toggleTextDoc;

  @NonNull
  public final ToggleButton toggleVideo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected GuidesMenuViewModel mViewModel;

  /**
   * _localFieldCount is handed to the base class unchanged and sets how many observable slots the
   * binding tracks; the Impl passes 10, one per observed LiveData.
   */
  protected FragmentGuidesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView fileCount, LinearLayout filesHeader,
      ConstraintLayout frameLayout3, RecyclerView guidesFiles, RecyclerView guidesFolders,
      NestedScrollView guidesMenuScroll, RecyclerView guidesResultsList,
      LinearLayout guidesSearchResults, ImageView imageView39, ImageView imageView40,
      LoadingOverlay loadingOverlay, LinearLayout noGuides, TextView noGuidesText,
      LinearLayout searchNoResults, TextView searchNoResultsText, TextView textView31,
      ToggleButton togglePdf, ToggleButton toggleSpreadsheet, ToggleButton toggleTextDoc,
      ToggleButton toggleVideo, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.fileCount = fileCount;
    this.filesHeader = filesHeader;
    this.frameLayout3 = frameLayout3;
    this.guidesFiles = guidesFiles;
    this.guidesFolders = guidesFolders;
    this.guidesMenuScroll = guidesMenuScroll;
    this.guidesResultsList = guidesResultsList;
    this.guidesSearchResults = guidesSearchResults;
    this.imageView39 = imageView39;
    this.imageView40 = imageView40;
    this.loadingOverlay = loadingOverlay;
    this.noGuides = noGuides;
    this.noGuidesText = noGuidesText;
    this.searchNoResults = searchNoResults;
    this.searchNoResultsText = searchNoResultsText;
    this.textView31 = textView31;
    this.togglePdf = togglePdf;
    this.toggleSpreadsheet = toggleSpreadsheet;
    this.toggleTextDoc = toggleTextDoc;
    this.toggleVideo = toggleVideo;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the value in mViewModel so that getViewModel returns it.
   */
  public abstract void setViewModel(@Nullable GuidesMenuViewModel viewModel);

  @Nullable
  public GuidesMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuidesMenuBinding>inflateInternal(inflater, R.layout.fragment_guides_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuidesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the inflated view detached; the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<FragmentGuidesMenuBinding>inflateInternal(inflater, R.layout.fragment_guides_menu, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, again with the default
   * component.
   */
  public static FragmentGuidesMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuidesMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, which is cast to this type using the guides menu
    // layout id.
    return (FragmentGuidesMenuBinding)bind(component, view, R.layout.fragment_guides_menu);
  }
}
