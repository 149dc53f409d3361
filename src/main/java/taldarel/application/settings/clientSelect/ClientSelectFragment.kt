/*
 * Shows a full-screen dialog for picking which client to view as. It has two lists: the full
 * client list and the search results. The toolbar search field switches between them when it gains
 * or loses focus. A pick in either list stores the user through setTrainerViewingAsClient, runs
 * the view model's didSelectClient callback, resets RateLimiter and closes the dialog. Query text
 * goes to viewModel.search on every change. The view model comes from DashboardCoordinator in
 * onCreate, before onActivityCreated binds it and calls fetchClients.
 */
package taldarel.application.settings.clientSelect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentClientSelectBinding
import taldarel.coordinators.DashboardCoordinator
import taldarel.shared.helpers.RateLimiter
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

class ClientSelectFragment : DialogFragment(), SearchView.OnQueryTextListener {

    private lateinit var binding: FragmentClientSelectBinding
    private val adapter = ClientSelectAdapter()
    private val searchAdapter = ClientSelectSearchAdapter()
    private lateinit var clientsListView: RecyclerView
    private lateinit var searchListView: RecyclerView
    private lateinit var prefs: UserPreferences
    private var searchView: SearchView? = null
    /**
     * While true, search focus changes leave the list visibility alone; onResume clears it each
     * time the fragment resumes.
     */
    private var searchItemSelected = false
    lateinit var viewModel: ClientSelectViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_select, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Assigned in onCreate so it already exists when onActivityCreated binds it and starts
        // fetchClients.
        viewModel = DashboardCoordinator.getClientSelectViewModel()
    }

    override fun onResume() {
        super.onResume()
        searchItemSelected = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
        setHasOptionsMenu(true)
        prefs = UserPreferences()

        clientsListView = requireView().findViewById(R.id.clients_list_view)
        clientsListView.layoutManager = LinearLayoutManager(context)
        clientsListView.adapter = adapter
        // The preference is stored before the callback runs, and rate limits are reset before the
        // dialog closes; the search adapter below repeats the same steps.
        adapter.setDidSelect {
            prefs.setTrainerViewingAsClient(it)
            viewModel.getDidSelectClient().invoke()
            RateLimiter.resetAll()
            dismiss()
        }

        searchListView = requireView().findViewById(R.id.resultsList)
        searchListView.layoutManager = LinearLayoutManager(context)
        searchListView.adapter = searchAdapter
        searchAdapter.setDidSelect { user ->
            prefs.setTrainerViewingAsClient(user)
            viewModel.getDidSelectClient().invoke()
            RateLimiter.resetAll()
            dismiss()
        }

        binding.viewModel = viewModel
        viewModel.fetchClients()

        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        toolbar.inflateMenu(R.menu.search_action_dark)

        // findNavController throws IllegalStateException when no NavController hosts this
        // fragment, so the dialog then just dismisses itself.
        toolbar.setNavigationOnClickListener {
            try {
                findNavController().navigateUp()
            } catch (e: IllegalStateException) {
                print("no nav controller")
                dismiss()
            }
        }

        // The SearchView listeners are attached only when a toolbar menu item is clicked, and
        // again on each click; the cast expects that item's action view to be a SearchView.
        toolbar.setOnMenuItemClickListener { item ->
            searchView = item.actionView as SearchView
            searchView?.setOnQueryTextListener(this)
            searchView?.setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (!searchItemSelected) {
                    // Gaining focus hides the client list and shows the search list, cleared so
                    // that earlier results don't show; losing focus swaps them back.
                    if (hasFocus) {
                        clientsListView.visibility = View.GONE
                        searchListView.visibility = View.VISIBLE
                        searchAdapter.update(listOf())
                    } else {
                        clientsListView.visibility = View.VISIBLE
                        searchListView.visibility = View.GONE
                    }
                }
            }
            true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_action_dark, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumed here with no other action, because the toolbar click listener sets up the
            // search field.
            R.id.action_search -> true

            android.R.id.home -> {
                // A null or empty list stores null.
                val clients = viewModel.getListItems().value
                // Up stores the first client of the current list as the viewed client before
                // closing.
                prefs.setTrainerViewingAsClient(clients?.firstOrNull())
                dismiss()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Submit only consumes the event, since searching already happens as the text changes.
     */
    override fun onQueryTextSubmit(query: String?) = true

    override fun onQueryTextChange(query: String?): Boolean {
        // A null query is skipped; any other text, including an empty string, is passed to search.
        query?.let { viewModel.search(it) }
        return true
    }

    // Full-screen dialog window with a slide animation
    override fun onStart() {
        super.onStart()
        // Window size and animation are set here because the dialog's window exists by onStart,
        // after the style from onCreate is applied.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }
}
