/*
 * Binds the LiveData values of GuidesMenuViewModel onto the guides menu views, using a bit mask of
 * pending changes. setViewModel and the ten onChange handlers only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears that mask under the object's lock, re-reads
 * only the LiveData whose bits are set, re-registers observers on them, and pushes text,
 * visibility and list items to the matching views. Three numberings must stay in step: the slot
 * numbers 0-9 used by updateLiveDataRegistration, the cases in onFieldChange, and the bit
 * positions 1<<slot.
 */
package com.taldarel.ptd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bhappdevelopment.litholouisy.R;
import com.taldarel.ptd.BR;

/**
 * Every access to mDirtyFlags takes the lock on this instance, because field-change callbacks and
 * rebinds may run at different times from setViewModel.
 */
public class FragmentGuidesMenuBindingImpl extends FragmentGuidesMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped to array slots 10-21. Slots
        // 0-9 are held by the root and the views that have bound attributes, which gives the
        // 22-slot array passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 10);
        // The toolbar id and several others are taken from R classes in different packages; the
        // slot each one lands in is what decides which constructor argument receives that view.
        sViewsWithIds.put(com.thejuki.kformmaster.R.id.toolbar, 11);
        sViewsWithIds.put(R.id.guides_menu_scroll, 12);
        sViewsWithIds.put(com.taldarel.ptd.R.id.textView31, 13);
        sViewsWithIds.put(R.id.guides_search_results, 14);
        sViewsWithIds.put(R.id.toggleVideo, 15);
        sViewsWithIds.put(R.id.togglePdf, 16);
        sViewsWithIds.put(R.id.toggleSpreadsheet, 17);
        sViewsWithIds.put(R.id.toggleTextDoc, 18);
        sViewsWithIds.put(com.taldarel.ptd.R.id.imageView39, 19);
        sViewsWithIds.put(com.taldarel.ptd.R.id.imageView40, 20);
        sViewsWithIds.put(com.taldarel.ptd.R.id.no_guides_text, 21);
    }
    // Bits 0x1-0x200 mark the observed LiveData fields, 0x400 the view model, 0x800 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and returns the 22-entry array that the private
     * constructor unpacks by index.
     */
    public FragmentGuidesMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGuidesMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, matching LiveData slots 0-9. Each bindings index
        // must match the slot number assigned in the map above or in the layout; a wrong index
        // would feed the wrong view, or a view of the wrong type, into the cast.
        super(bindingComponent, root, 10
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (taldarel.shared.ui.LoadingOverlay) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ToggleButton) bindings[16]
            , (android.widget.ToggleButton) bindings[17]
            , (android.widget.ToggleButton) bindings[18]
            , (android.widget.ToggleButton) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Only the ten views reached through layout tags rather than ids have their tags cleared
        // once mapBindings has found them.
        this.fileCount.setTag(null);
        this.filesHeader.setTag(null);
        this.frameLayout3.setTag(null);
        this.guidesFiles.setTag(null);
        this.guidesFolders.setTag(null);
        this.guidesResultsList.setTag(null);
        this.loadingOverlay.setTag(null);
        this.noGuides.setTag(null);
        this.searchNoResults.setTag(null);
        this.searchNoResultsText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies every value, even
        // before any view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x800 alone is enough, because every mask tested
                // in executeBindings includes 0x800 (for example 0xc01 = 0x800 | 0x400 | 0x1).
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or a full invalidate,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is also the id passed to notifyPropertyChanged. Any other id returns false
        // and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((taldarel.application.guides.menu.GuidesMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable taldarel.application.guides.menu.GuidesMenuViewModel ViewModel) {
        // The field is written before the bit is set, so the executeBindings that follows the
        // rebind request reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every mask in executeBindings, so a new view model re-reads all ten
            // LiveData and re-registers each observer on the new model's instances.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any id outside 0-9 returns
        // false and leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFileCountLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrphaned((androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayFiles((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelFolders((androidx.lifecycle.LiveData<java.util.List<taldarel.model.GuidesFolder>>) object, fieldId);
            case 4 :
                return onChangeViewModelDisplayNoGuides((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelNoResultsLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDisplayFolders((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDisplayNoResults((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelResults((androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1. Only a change reported with BR._all marks it, and only then is true
     * returned; any other fieldId leaves mDirtyFlags as it is.
     */
    private boolean onChangeViewModelFileCountLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFileCountLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2 and drives the items of the guidesFiles list.
     */
    private boolean onChangeViewModelOrphaned(androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> ViewModelOrphaned, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4 and drives the visibility of guidesFiles.
     */
    private boolean onChangeViewModelDisplayFiles(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayFiles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8 and drives the items of the guidesFolders list.
     */
    private boolean onChangeViewModelFolders(androidx.lifecycle.LiveData<java.util.List<taldarel.model.GuidesFolder>> ViewModelFolders, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10 and drives the visibility of noGuides.
     */
    private boolean onChangeViewModelDisplayNoGuides(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoGuides, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20 and drives the text of searchNoResultsText.
     */
    private boolean onChangeViewModelNoResultsLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNoResultsLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40 and drives the visibility of loadingOverlay.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80 and drives the visibility of both filesHeader and guidesFolders.
     */
    private boolean onChangeViewModelDisplayFolders(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayFolders, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 0x100 and drives the visibility of searchNoResults.
     */
    private boolean onChangeViewModelDisplayNoResults(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisplayNoResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 0x200 and drives the items of guidesResultsList.
     */
    private boolean onChangeViewModelResults(androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> ViewModelResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step, so any change that arrives while this
        // method runs sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFileCountLabelGetValue = null;
        java.util.List<taldarel.model.Attachment> viewModelOrphanedGetValue = null;
        // mViewModel is read once into a local, so a single pass works against a single model even
        // if setViewModel runs meanwhile.
        taldarel.application.guides.menu.GuidesMenuViewModel viewModel = mViewModel;
        java.lang.Integer viewModelDisplayFilesGetValue = null;
        int viewModelDisplayFilesGetValueInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayFiles = null;
        java.lang.String viewModelNoResultsLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFileCountLabel = null;
        java.util.List<taldarel.model.GuidesFolder> viewModelFoldersGetValue = null;
        java.lang.Integer viewModelDisplayFoldersGetValue = null;
        int viewModelDisplayFoldersGetValueInt = 0;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.GuidesFolder>> viewModelFolders = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> viewModelResults = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.util.List<taldarel.model.Attachment>> viewModelOrphaned = null;
        java.lang.Integer viewModelDisplayNoResultsGetValue = null;
        int viewModelDisplayNoResultsGetValueInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNoResultsLabel = null;
        java.lang.Integer viewModelDisplayNoGuidesGetValue = null;
        int viewModelDisplayNoGuidesGetValueInt = 0;
        java.util.List<taldarel.model.Attachment> viewModelResultsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoResults = null;
        java.lang.Integer viewModelLoadingGetValue = null;
        int viewModelLoadingGetValueInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayFolders = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDisplayNoGuides = null;

        // 0xfff covers all twelve flag bits; the inner checks then read only the LiveData whose
        // own bit, 0x400 or 0x800 is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {
                    // read viewModel != null ? viewModel.fileCountLabel : null
                    viewModelFileCountLabel = ((viewModel != null) ? viewModel.getFileCountLabel() : null);
                    // Re-points slot 0 at the current LiveData, or at none when it is null, so
                    // that observing follows a swapped view model.
                    updateLiveDataRegistration(0, viewModelFileCountLabel);
                    if (viewModelFileCountLabel != null) {
                        // read viewModel.fileCountLabel.getValue()
                        viewModelFileCountLabelGetValue = viewModelFileCountLabel.getValue();
                    }
                }
            if ((dirtyFlags & 0xc02L) != 0) {
                    // read viewModel != null ? viewModel.orphaned : null
                    viewModelOrphaned = ((viewModel != null) ? viewModel.getOrphaned() : null);
                    updateLiveDataRegistration(1, viewModelOrphaned);
                    if (viewModelOrphaned != null) {
                        // read viewModel.orphaned.getValue()
                        viewModelOrphanedGetValue = viewModelOrphaned.getValue();
                    }
                }
            if ((dirtyFlags & 0xc04L) != 0) {
                    // read viewModel != null ? viewModel.displayFiles : null
                    viewModelDisplayFiles = ((viewModel != null) ? viewModel.getDisplayFiles() : null);
                    updateLiveDataRegistration(2, viewModelDisplayFiles);
                    if (viewModelDisplayFiles != null) {
                        // read viewModel.displayFiles.getValue()
                        viewModelDisplayFilesGetValue = viewModelDisplayFiles.getValue();
                    }
                    // safeUnbox turns a null Integer into 0, so a missing view model or an unset
                    // value produces visibility 0, which is View.VISIBLE.
                    viewModelDisplayFilesGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFilesGetValue);
                }
            if ((dirtyFlags & 0xc08L) != 0) {
                    // read viewModel != null ? viewModel.folders : null
                    viewModelFolders = ((viewModel != null) ? viewModel.getFolders() : null);
                    updateLiveDataRegistration(3, viewModelFolders);
                    if (viewModelFolders != null) {
                        // read viewModel.folders.getValue()
                        viewModelFoldersGetValue = viewModelFolders.getValue();
                    }
                }
            if ((dirtyFlags & 0xc10L) != 0) {
                    // read viewModel != null ? viewModel.displayNoGuides : null
                    viewModelDisplayNoGuides = ((viewModel != null) ? viewModel.getDisplayNoGuides() : null);
                    updateLiveDataRegistration(4, viewModelDisplayNoGuides);
                    if (viewModelDisplayNoGuides != null) {
                        // read viewModel.displayNoGuides.getValue()
                        viewModelDisplayNoGuidesGetValue = viewModelDisplayNoGuides.getValue();
                    }
                    viewModelDisplayNoGuidesGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayNoGuidesGetValue);
                }
            if ((dirtyFlags & 0xc20L) != 0) {
                    // read viewModel != null ? viewModel.noResultsLabel : null
                    viewModelNoResultsLabel = ((viewModel != null) ? viewModel.getNoResultsLabel() : null);
                    updateLiveDataRegistration(5, viewModelNoResultsLabel);
                    if (viewModelNoResultsLabel != null) {
                        // read viewModel.noResultsLabel.getValue()
                        viewModelNoResultsLabelGetValue = viewModelNoResultsLabel.getValue();
                    }
                }
            if ((dirtyFlags & 0xc40L) != 0) {
                    // read viewModel != null ? viewModel.loading : null
                    viewModelLoading = ((viewModel != null) ? viewModel.getLoading() : null);
                    updateLiveDataRegistration(6, viewModelLoading);
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    viewModelLoadingGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                }
            if ((dirtyFlags & 0xc80L) != 0) {
                    // read viewModel != null ? viewModel.displayFolders : null
                    viewModelDisplayFolders = ((viewModel != null) ? viewModel.getDisplayFolders() : null);
                    updateLiveDataRegistration(7, viewModelDisplayFolders);
                    if (viewModelDisplayFolders != null) {
                        // read viewModel.displayFolders.getValue()
                        viewModelDisplayFoldersGetValue = viewModelDisplayFolders.getValue();
                    }
                    viewModelDisplayFoldersGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFoldersGetValue);
                }
            // 0xd00 is 0x800 | 0x400 | 0x100: a full rebind, a new model, or a displayNoResults
            // change.
            if ((dirtyFlags & 0xd00L) != 0) {
                    // read viewModel != null ? viewModel.displayNoResults : null
                    viewModelDisplayNoResults = ((viewModel != null) ? viewModel.getDisplayNoResults() : null);
                    updateLiveDataRegistration(8, viewModelDisplayNoResults);
                    if (viewModelDisplayNoResults != null) {
                        // read viewModel.displayNoResults.getValue()
                        viewModelDisplayNoResultsGetValue = viewModelDisplayNoResults.getValue();
                    }
                    viewModelDisplayNoResultsGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayNoResultsGetValue);
                }
            // 0xe00 is 0x800 | 0x400 | 0x200, the mask for the results list.
            if ((dirtyFlags & 0xe00L) != 0) {
                    // read viewModel != null ? viewModel.results : null
                    viewModelResults = ((viewModel != null) ? viewModel.getResults() : null);
                    updateLiveDataRegistration(9, viewModelResults);
                    if (viewModelResults != null) {
                        // read viewModel.results.getValue()
                        viewModelResultsGetValue = viewModelResults.getValue();
                    }
                }
        }
        // The view updates are guarded by the same masks as the reads, so views whose bits are
        // clear keep their previous values instead of being overwritten with the null or 0
        // defaults.
        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileCount, viewModelFileCountLabelGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The Integer held by displayFolders goes straight into setVisibility; for example,
            // View.GONE (8) hides the header and the folder list together. The LiveData must
            // therefore hold View visibility constants.
            this.filesHeader.setVisibility(viewModelDisplayFoldersGetValueInt);
            this.guidesFolders.setVisibility(viewModelDisplayFoldersGetValueInt);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The orphaned attachment list, which may be null, is handed to
            // GuidesMenuFilesAdapter.bindItems together with the RecyclerView; the items of
            // guidesFiles come from orphaned, while its visibility comes from displayFiles.
            taldarel.application.guides.menu.GuidesMenuFilesAdapter.bindItems(this.guidesFiles, viewModelOrphanedGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.guidesFiles.setVisibility(viewModelDisplayFilesGetValueInt);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            taldarel.application.guides.menu.GuidesMenuFolderAdapter.bindItems(this.guidesFolders, viewModelFoldersGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Search results go to their own RecyclerView through GuidesMenuSearchAdapter,
            // separately from the folder and file lists.
            taldarel.application.guides.menu.GuidesMenuSearchAdapter.bindItems(this.guidesResultsList, viewModelResultsGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.loadingOverlay.setVisibility(viewModelLoadingGetValueInt);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.noGuides.setVisibility(viewModelDisplayNoGuidesGetValueInt);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.searchNoResults.setVisibility(viewModelDisplayNoResultsGetValueInt);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The search empty-state text is updated independently of searchNoResults' visibility,
            // since each has its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchNoResultsText, viewModelNoResultsLabelGetValue);
        }
    }
}
