/*
 * Lets the user choose a meal title for the entry view model, either from the saved titles or as
 * free text. The view model owns the title list: typing calls filterTitles with the trimmed text,
 * and the filtered result arrives through titleList into the inner adapter. At selection time, a
 * non-null items value on the entry view model marks a meal being edited. That check decides
 * whether this screen navigates back itself or leaves the next step to the view model.
 */
package taldarel.application.tracking.calorieCounter.meal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * Picks the meal's title from the saved ones (typing filters them) or takes the typed one. A new
 * meal then goes on to its foods; an edited one goes back to its summary.
 */
class CalorieCounterEntryTitleFragment : Fragment() {

    /**
     * Fetched once, when the fragment is constructed, not on every use.
     */
    private val viewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_entry_title, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        val input = view.findViewById<EditText>(R.id.title_input)
        val adapter = TitlesAdapter()
        view.findViewById<RecyclerView>(R.id.titles_list).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        viewModel.titleList.observe(viewLifecycleOwner) { adapter.titles = it }
        // The filter reruns on every edit, with surrounding spaces trimmed.
        input.doAfterTextChanged { viewModel.filterTitles(it.toString().trim()) }
        view.findViewById<View>(R.id.title_next).setSingleTapOnClickListener {
            // An empty or all-space title is ignored, so Next does nothing until something is
            // typed.
            input.text.toString().trim().takeIf { it.isNotEmpty() }?.let { select(it) }
        }
        // After a delete, the filter reruns with the current text, so the list drops the title and
        // still matches what is typed.
        adapter.didDelete = {
            viewModel.deleteTitle(it)
            viewModel.filterTitles(input.text.toString().trim())
        }
        adapter.didSelect = { select(it) }
        // The first filter runs with an empty query, so the list is filled before any typing.
        viewModel.filterTitles("")
    }

    private fun select(title: String) {
        // Checked before selectTitle runs; non-null items means an existing meal is being edited.
        val editing = viewModel.items.value != null
        viewModel.selectTitle(title)
        // For a new meal this screen does not navigate; moving on is left to selectTitle.
        if (editing) findNavController().navigateUp()
    }

    /**
     * Inner so that its row taps reach the callbacks the fragment sets.
     */
    private inner class TitlesAdapter : RecyclerView.Adapter<TitlesAdapter.ViewHolder>() {
        var didSelect: ((String) -> Unit)? = null
        var didDelete: ((String) -> Unit)? = null
        var titles: List<String> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.title_name)

            init {
                view.setSingleTapOnClickListener { didSelect?.invoke(titles[bindingAdapterPosition]) }
                // Delete and select are separate views in the row, and each looks up the title at
                // tap time from the current position.
                view.findViewById<View>(R.id.title_delete).setSingleTapOnClickListener { didDelete?.invoke(titles[bindingAdapterPosition]) }
            }
        }

        override fun getItemCount() = titles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_calorie_counter_title, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.name.text = titles[position]
        }
    }
}
