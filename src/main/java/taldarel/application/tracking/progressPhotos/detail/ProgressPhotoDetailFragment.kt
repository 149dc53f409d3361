/*
 * Shows one progress photo full screen and lets the user delete it after confirming. The photo
 * arrives serialized in the fragment arguments and is read in onCreate. It is then drawn in
 * onActivityCreated, which also wires the toolbar menu to the confirmation dialog. Confirming
 * calls the shared list view model's delete, with the saving overlay shown until its callback.
 * Success closes the dialog and asks the coordinator to reload the photo list; failure opens an
 * error dialog whose retry runs the delete again.
 */
package taldarel.application.tracking.progressPhotos.detail

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.taldarel.ptd.R

import kotlinx.android.synthetic.main.fragment_progress_photo_detail.*

import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.ProgressPhoto
import taldarel.shared.helpers.shortDate
import taldarel.shared.helpers.strServerDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.SavingOverlay
import taldarel.shared.ui.WindowInsetsHelper

class ProgressPhotoDetailFragment : DialogFragment() {

    companion object {
        /**
         * Stores the photo under the "photo" key, which onCreate requires, so instances should be
         * built through this method.
         */
        @JvmStatic
        fun newInstance(photo: ProgressPhoto): ProgressPhotoDetailFragment {
            val frag = ProgressPhotoDetailFragment()
            val args = Bundle()
            args.putSerializable("photo", photo)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Assigned in onActivityCreated, and deletePhoto uses it, so a delete can only start once the
     * view is set up.
     */
    private lateinit var savingSpinner: SavingOverlay
    private lateinit var photo: ProgressPhoto
    private lateinit var viewModel: ProgressPhotosListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        // Throws if the arguments bundle is missing, and the cast fails if the stored value is not
        // a ProgressPhoto.
        this.photo = this.arguments!!.getSerializable("photo") as ProgressPhoto
        this.viewModel = TrackingCoordinator.progressPhotosListViewModel


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_progress_photo_detail, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Glide.with(photoDetailView).load(photo.original_url).into(photoDetailView)
        progressPhotoDate.text = photo.text

        savingSpinner = savingOverlay
        savingSpinner.visibility = View.INVISIBLE

        toolbar.setNavigationOnClickListener {
            dismiss()
        }

        // The server date string is parsed and shortened; if parsing gives null, the safe call
        // leaves the title null.
        toolbar.title = strServerDate(photo.date)?.shortDate()

        toolbar.inflateMenu(R.menu.delete_action)
        // Any clicked item of the inflated menu opens the confirmation dialog rather than deleting
        // at once.
        toolbar.setOnMenuItemClickListener {
            deleteAlertDialog()
            true
        }

        close.setOnClickListener { requireActivity().onBackPressed() }

    }

    private fun deleteAlertDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Are you sure?")
        builder.setMessage("Deleting this Photo will erase it completely.")

        builder.setPositiveButton("Delete") { dialog, which ->
            this.deletePhoto()
        }

        builder.setNeutralButton("Cancel") { dialog, which -> }

        val dialog: AlertDialog = builder.create()

        dialog.show()
    }

    fun deletePhoto() {
        // The overlay stays up until the view model's callback runs, and the callback hides it on
        // both outcomes.
        savingSpinner.visibility = View.VISIBLE
        viewModel.deleteProgressPhoto(photo.id) { result ->
            savingSpinner.visibility = View.INVISIBLE
            // On failure, the error dialog's retry calls deletePhoto again, which shows the
            // overlay and repeats the request.
            result.fold(
                onSuccess = {
                    dismiss()
                    TrackingCoordinator.reloadProgressPhotos()
                },
                onFailure = {
                    val activity = requireActivity()
                    ErrorDialog.displayError(activity, ErrorType.Saving) { deletePhoto() }
                }
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Stretches the dialog window to fill the screen in both directions and applies the slide
     * animation.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

}
