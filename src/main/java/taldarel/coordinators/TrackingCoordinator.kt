package taldarel.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taldarel.ptd.R
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.application.tracking.menu.TrackingMenuViewModel
import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddFragment
import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel
import taldarel.application.tracking.progressPhotos.compare.ProgressPhotoCompareFragment
import taldarel.application.tracking.progressPhotos.compare.ProgressPhotoCompareViewModel
import taldarel.application.tracking.progressPhotos.detail.ProgressPhotoDetailFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel
import taldarel.model.ProgressPhoto
import taldarel.model.TrackingMenuItem

/**
 * Builds the tracking screens' view models and routes between them in MainActivity's mainContainer.
 * View models are cached here and built with create; a new one is made after its field is nulled.
 */
object TrackingCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    private var trackingMenuVM: TrackingMenuViewModel? = null
    private var progressPhotosListVM: ProgressPhotosListViewModel? = null
    private var progressPhotoAddVM: ProgressPhotoAddViewModel? = null
    private var progressPhotoCompareVM: ProgressPhotoCompareViewModel? = null

    val trackingMenuViewModel: TrackingMenuViewModel
        get() {
            if (trackingMenuVM == null) {
                trackingMenuVM = this.create(TrackingMenuViewModel::class.java)
            }
            return trackingMenuVM as TrackingMenuViewModel
        }

    val progressPhotosListViewModel: ProgressPhotosListViewModel
        get() {
            if (progressPhotosListVM == null) {
                progressPhotosListVM = this.create(ProgressPhotosListViewModel::class.java)
            }
            return progressPhotosListVM as ProgressPhotosListViewModel
        }

    val progressPhotoCompareViewModel: ProgressPhotoCompareViewModel
        get() {
            if (progressPhotoCompareVM == null) {
                progressPhotoCompareVM = this.create(ProgressPhotoCompareViewModel::class.java)
            }
            return progressPhotoCompareVM as ProgressPhotoCompareViewModel
        }

    fun getProgressPhotoAddViewModel(): ProgressPhotoAddViewModel {
        if (progressPhotoAddVM == null) {
            progressPhotoAddVM = this.create(ProgressPhotoAddViewModel::class.java)
        }
        return progressPhotoAddVM as ProgressPhotoAddViewModel
    }

    /** Drops the cached view models and shows the tracking menu. */
    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        trackingMenuVM = null
        progressPhotosListVM = null
        progressPhotoAddVM = null
        progressPhotoCompareVM = null
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, TrackingMenuFragment.newInstance()).commit()
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            TrackingMenuViewModel::class.java -> TrackingMenuViewModel(this::showMenuItem) as T
            ProgressPhotosListViewModel::class.java -> {
                ProgressPhotosListViewModel(
                    this::showProgressPhotoDetail,
                    this::showProgressPhotoAdd,
                    this::showProgressPhotoCompare
                ) as T
            }
            ProgressPhotoAddViewModel::class.java -> ProgressPhotoAddViewModel(this::reloadProgressPhotos) as T
            ProgressPhotoCompareViewModel::class.java -> ProgressPhotoCompareViewModel() as T
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }
    }

    // MARK: Routing
    private fun show(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, fragment).addToBackStack(null).commit()
    }

    private fun showDialog(fragment: DialogFragment, tag: String) {
        val trans = activity.supportFragmentManager.beginTransaction()
        trans.addToBackStack(null)
        fragment.show(trans, tag)
    }

    private fun showMenuItem(item: TrackingMenuItem) {
        when (item) {
            TrackingMenuItem.ProgressPhotos -> showProgressPhotos()
            TrackingMenuItem.CalorieCounter -> {
                CalorieCounterCoordinator.start(activity)
                CalorieCounterCoordinator.showCalorieCounter()
            }
            TrackingMenuItem.FoodDiary, TrackingMenuItem.ResultTracking,
            TrackingMenuItem.Habits, TrackingMenuItem.AdherenceChart -> {} // issue 9
            TrackingMenuItem.Forms, TrackingMenuItem.Assessments -> {
                AssessmentsCoordinator.start(activity)
                if (item == TrackingMenuItem.Forms) AssessmentsCoordinator.showForms() else AssessmentsCoordinator.showAssessments()
            }
        }
    }

    private fun showProgressPhotos() {
        progressPhotosListVM = null
        show(ProgressPhotosListFragment.newInstance())
    }

    private fun showProgressPhotoDetail(photo: ProgressPhoto) {
        showDialog(ProgressPhotoDetailFragment.newInstance(photo), "progressPhotoDetail")
    }

    private fun showProgressPhotoAdd() {
        progressPhotoAddVM = null
        showDialog(ProgressPhotoAddFragment.newInstance(), "progressPhotoAdd")
    }

    private fun showProgressPhotoCompare(photos: List<ProgressPhoto>) {
        progressPhotoCompareViewModel.items = photos
        showDialog(ProgressPhotoCompareFragment.newInstance(), "progressPhotoCompare")
    }

    /** Reloads the photo list under the dialogs, after a photo is added or deleted. */
    fun reloadProgressPhotos() {
        (activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as? ProgressPhotosListFragment)?.reload()
    }
}
