/*
 * Lists users by name and email in a RecyclerView and passes the tapped user to a selection
 * callback. Each update replaces the whole list. Data binding feeds it through the android:clients
 * attribute, which casts the RecyclerView's adapter, so this adapter must be set before the
 * binding runs. ClientSelectSearchAdapter is the same class under another name.
 */
package taldarel.application.settings.clientSelect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.model.User

/** The search results are listed the same way as the clients. */
typealias ClientSelectSearchAdapter = ClientSelectAdapter

/**
 * A trainer's clients, by name and email; a tap picks one.
 */
class ClientSelectAdapter : RecyclerView.Adapter<ClientSelectAdapter.ViewHolder>() {

    private var clients: List<User> = listOf()
    /**
     * Read when a row is tapped, not when it is bound, so a callback set after binding still takes
     * effect.
     */
    private var didSelect: (User) -> Unit = {}

    fun setDidSelect(didSelect: (User) -> Unit) {
        this.didSelect = didSelect
    }

    fun update(items: List<User>) {
        clients = items
        // Redraws every row, since no difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = clients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_client_select, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val client = clients[position]
        holder.name.text = client.fullName
        holder.email.text = client.email
        // Captures the user at this position when bound, so a recycled holder reports the user it
        // was last bound to.
        holder.itemView.setOnClickListener { didSelect(client) }
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val name: TextView = item.findViewById(R.id.client_name)
        val email: TextView = item.findViewById(R.id.client_email)
    }

    companion object {
        /**
         * A null list shows no rows. A RecyclerView whose adapter is not a ClientSelectAdapter
         * throws a ClassCastException here.
         */
        @JvmStatic
        @BindingAdapter("android:clients")
        fun RecyclerView.bindClients(clients: List<User>?) {
            (adapter as ClientSelectAdapter).update(clients ?: emptyList())
        }
    }
}
