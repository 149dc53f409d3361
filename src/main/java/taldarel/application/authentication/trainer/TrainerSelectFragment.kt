/*
 * Built through newInstance with the trainer list in its arguments, it lists each trainer's full
 * name. A tap stores that trainer in UserPreferences and then tells the shared log in view model
 * that log in is complete.
 */
package taldarel.application.authentication.trainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.taldarel.ptd.R
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.model.Trainer
import taldarel.store.UserPreferences

/**
 * A client with several trainers picks the one to work with; log in then completes.
 */
class TrainerSelectFragment : Fragment() {

    companion object {
        private const val TRAINERS = "trainers"

        /**
         * The list is copied into an ArrayList because putSerializable needs a Serializable; the
         * trainers themselves must also serialize for the arguments to be saved.
         */
        fun newInstance(trainers: List<Trainer>) = TrainerSelectFragment().apply {
            arguments = Bundle().apply { putSerializable(TRAINERS, ArrayList(trainers)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trainer_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked and relies on the value that newInstance stored, so the fragment
        // must be created through newInstance.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val trainers = requireArguments().getSerializable(TRAINERS) as List<Trainer>
        val list = view.findViewById<ListView>(R.id.trainer_list)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, trainers.map { it.fullName })
        // Names are mapped in list order, so a row's position is also its index in trainers. The
        // choice is saved before loginComplete, so it is already stored when the completion
        // callback runs.
        list.setOnItemClickListener { _, _, position, _ ->
            UserPreferences().selectedTrainer = trainers[position]
            AuthenticationCoordinator.loginViewModel.loginComplete()
        }
    }
}
