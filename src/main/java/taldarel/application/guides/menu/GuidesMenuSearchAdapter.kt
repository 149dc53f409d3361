package taldarel.application.guides.menu

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import taldarel.model.Attachment

/**
 * Lists the guide files that match a search, as GuidesMenuFilesAdapter lists files.
 */
object GuidesMenuSearchAdapter {
    @JvmStatic
    @BindingAdapter("android:guide_results")
    fun bindItems(list: RecyclerView, items: List<Attachment>?) = with(GuidesMenuFilesAdapter) { list.bindItems(items) }
}
