/*
 * Binds the coaching_items list attribute through GuidesMenuFilesAdapter's binder, so coaching
 * rows look and update the same way guide file rows do.
 */
package taldarel.application.coaching.itemList

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import taldarel.application.guides.menu.GuidesMenuFilesAdapter
import taldarel.model.Attachment

/**
 * Lists coaching items, as GuidesMenuFilesAdapter lists files.
 */
object CoachingItemListAdapter {
    /**
     * with() brings that companion into scope, because bindItems is an extension declared inside
     * it.
     */
    @JvmStatic
    @BindingAdapter("android:coaching_items")
    fun bindItems(list: RecyclerView, items: List<Attachment>?) = with(GuidesMenuFilesAdapter) { list.bindItems(items) }
}
