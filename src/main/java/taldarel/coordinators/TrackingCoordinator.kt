/*
 * Runs the tracking section inside MainActivity. start clears every cached view model and shows
 * the menu, whose item callback routes to list screens, dialogs or other coordinators. List
 * screens replace mainContainer with a back stack entry. Detail, add and compare screens open as
 * dialog fragments whose transactions also go on the back stack. Before showing a screen, each
 * route clears that screen's cached model, and create wires callbacks back to this object. A
 * selected habit or results sheet is stored before its model is cleared, so create can read it.
 */
package taldarel.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taldarel.ptd.R
import taldarel.application.tracking.adherenceChart.AdherenceChartFragment
import taldarel.application.tracking.adherenceChart.AdherenceChartViewModel
import taldarel.application.tracking.habits.detail.HabitDetailFragment
import taldarel.application.tracking.habits.detail.HabitDetailViewModel
import taldarel.application.tracking.habits.list.HabitsListFragment
import taldarel.application.tracking.habits.list.HabitsListViewModel
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.application.tracking.menu.TrackingMenuViewModel
import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddFragment
import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddViewModel
import taldarel.application.tracking.progressPhotos.compare.ProgressPhotoCompareFragment
import taldarel.application.tracking.progressPhotos.compare.ProgressPhotoCompareViewModel
import taldarel.application.tracking.progressPhotos.detail.ProgressPhotoDetailFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListViewModel
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingAddResultFragment
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingAddResultViewModel
import taldarel.application.tracking.resultsTracking.list.ResultsTrackingListFragment
import taldarel.application.tracking.resultsTracking.list.ResultsTrackingListViewModel
import taldarel.model.Habit
import taldarel.model.ProgressPhoto
import taldarel.model.ResultTrackingSheet
import taldarel.model.TrackingMenuItem

/**
 * Builds the tracking screens' view models and routes between them in MainActivity's mainContainer.
 * View models are cached here and built with create; a new one is made after its field is nulled.
 */
object TrackingCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    /**
     * Every route and reload uses this, so start must run before any menu callback fires.
     */
    private lateinit var activity: AppCompatActivity
    private var trackingMenuVM: TrackingMenuViewModel? = null
    private var progressPhotosListVM: ProgressPhotosListViewModel? = null
    private var progressPhotoAddVM: ProgressPhotoAddViewModel? = null
    private var progressPhotoCompareVM: ProgressPhotoCompareViewModel? = null
    private var habitsListVM: HabitsListViewModel? = null
    private var habitDetailVM: HabitDetailViewModel? = null
    private var resultsTrackingListVM: ResultsTrackingListViewModel? = null
    private var resultsTrackingAddResultVM: ResultTrackingAddResultViewModel? = null
    private var adherenceChartVM: AdherenceChartViewModel? = null
    /**
     * Inputs for create, set by showHabitDetail and showResultsTrackingAddResult before their view
     * models are cleared. They are never reset, so a rebuilt model reuses the last selection.
     */
    private var selectedHabit: Habit? = null
    private var selectedResultSheet: ResultTrackingSheet? = null

    val trackingMenuViewModel: TrackingMenuViewModel
        get() {
            // Each getter below follows this pattern: build through create on the first read, then
            // return the cached instance.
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

    /**
     * Cleared by showProgressPhotoAdd, so each add dialog opened gets a new model.
     */
    fun getProgressPhotoAddViewModel(): ProgressPhotoAddViewModel {
        if (progressPhotoAddVM == null) {
            progressPhotoAddVM = this.create(ProgressPhotoAddViewModel::class.java)
        }
        return progressPhotoAddVM as ProgressPhotoAddViewModel
    }

    val habitsListViewModel: HabitsListViewModel
        get() {
            if (habitsListVM == null) {
                habitsListVM = this.create(HabitsListViewModel::class.java)
            }
            return habitsListVM as HabitsListViewModel
        }

    val resultsTrackingListViewModel: ResultsTrackingListViewModel
        get() {
            if (resultsTrackingListVM == null) {
                resultsTrackingListVM = this.create(ResultsTrackingListViewModel::class.java)
            }
            return resultsTrackingListVM as ResultsTrackingListViewModel
        }

    val adherenceChartViewModel: AdherenceChartViewModel
        get() {
            if (adherenceChartVM == null) {
                adherenceChartVM = this.create(AdherenceChartViewModel::class.java)
            }
            return adherenceChartVM as AdherenceChartViewModel
        }

    /** For the habit chosen last (showHabitDetail). */
    fun getHabitDetailViewModel(): HabitDetailViewModel {
        if (habitDetailVM == null) {
            habitDetailVM = this.create(HabitDetailViewModel::class.java)
        }
        return habitDetailVM as HabitDetailViewModel
    }

    /** For the results sheet chosen last (showResultsTrackingAddResult). */
    fun getResultsTrackingAddResultViewModel(): ResultTrackingAddResultViewModel {
        if (resultsTrackingAddResultVM == null) {
            resultsTrackingAddResultVM = this.create(ResultTrackingAddResultViewModel::class.java)
        }
        return resultsTrackingAddResultVM as ResultTrackingAddResultViewModel
    }

    /** Drops the cached view models and shows the tracking menu. */
    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        // Clearing every cache means screens shown after start never reuse models built before it;
        // the stored selections are kept.
        trackingMenuVM = null
        progressPhotosListVM = null
        progressPhotoAddVM = null
        progressPhotoCompareVM = null
        habitsListVM = null
        habitDetailVM = null
        resultsTrackingListVM = null
        resultsTrackingAddResultVM = null
        adherenceChartVM = null
        // The menu replaces mainContainer with no back stack entry, so it is the bottom of this
        // section's stack.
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
            // Built with no arguments; showProgressPhotoCompare sets its photos after the getter
            // returns it.
            ProgressPhotoCompareViewModel::class.java -> ProgressPhotoCompareViewModel() as T
            HabitsListViewModel::class.java -> HabitsListViewModel(this::showHabitDetail) as T
            // If no habit was ever chosen through showHabitDetail, the !! throws here.
            HabitDetailViewModel::class.java -> HabitDetailViewModel(selectedHabit!!) as T
            ResultsTrackingListViewModel::class.java -> ResultsTrackingListViewModel(this::showResultsTrackingAddResult) as T
            ResultTrackingAddResultViewModel::class.java -> {
                // Needs a sheet chosen through showResultsTrackingAddResult; with none, the !!
                // throws.
                ResultTrackingAddResultViewModel(selectedResultSheet!!, this::reloadResultsTracking) as T
            }
            AdherenceChartViewModel::class.java -> AdherenceChartViewModel() as T
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }
    }

    // MARK: Routing
    private fun show(fragment: Fragment) {
        // List screens go on the back stack, so Back returns to the screen they replaced, such as
        // the menu.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, fragment).addToBackStack(null).commit()
    }

    private fun showDialog(fragment: DialogFragment, tag: String) {
        // DialogFragment.show commits this transaction; the back stack entry lets Back dismiss the
        // dialog.
        val trans = activity.supportFragmentManager.beginTransaction()
        trans.addToBackStack(null)
        fragment.show(trans, tag)
    }

    private fun showMenuItem(item: TrackingMenuItem) {
        when (item) {
            TrackingMenuItem.ProgressPhotos -> showProgressPhotos()
            // Handed to CalorieCounterCoordinator, which is started with this activity before its
            // screen is requested.
            TrackingMenuItem.CalorieCounter -> {
                CalorieCounterCoordinator.start(activity)
                CalorieCounterCoordinator.showCalorieCounter()
            }
            TrackingMenuItem.ResultTracking -> showResultsTracking()
            TrackingMenuItem.Habits -> showHabits()
            TrackingMenuItem.AdherenceChart -> showAdherenceChart()
            TrackingMenuItem.FoodDiary -> {}
            // Both items go to AssessmentsCoordinator, which fetches the chosen list and offers a
            // picker.
            TrackingMenuItem.Forms, TrackingMenuItem.Assessments -> {
                AssessmentsCoordinator.start(activity)
                if (item == TrackingMenuItem.Forms) AssessmentsCoordinator.showForms() else AssessmentsCoordinator.showAssessments()
            }
        }
    }

    private fun showProgressPhotos() {
        // Cleared so the list screen gets a fresh model; showHabits, showResultsTracking and
        // showAdherenceChart do the same.
        progressPhotosListVM = null
        show(ProgressPhotosListFragment.newInstance())
    }

    private fun showProgressPhotoDetail(photo: ProgressPhoto) {
        // Photo detail gets no view model from here; the photo is passed straight to the fragment.
        showDialog(ProgressPhotoDetailFragment.newInstance(photo), "progressPhotoDetail")
    }

    private fun showProgressPhotoAdd() {
        progressPhotoAddVM = null
        showDialog(ProgressPhotoAddFragment.newInstance(), "progressPhotoAdd")
    }

    private fun showProgressPhotoCompare(photos: List<ProgressPhoto>) {
        // The compare model is not cleared here, so the cached one is reused with its items
        // replaced by the given photos.
        progressPhotoCompareViewModel.items = photos
        showDialog(ProgressPhotoCompareFragment.newInstance(), "progressPhotoCompare")
    }

    /** Reloads the photo list under the dialogs, after a photo is added or deleted. */
    fun reloadProgressPhotos() {
        (activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as? ProgressPhotosListFragment)?.reload()
    }

    private fun showHabits() {
        habitsListVM = null
        show(HabitsListFragment.newInstance())
    }

    private fun showHabitDetail(habit: Habit) {
        // Example: showHabitDetail(h) stores h and clears habitDetailVM. The next
        // getHabitDetailViewModel call then reaches create and builds the model for h, not for any
        // habit chosen earlier.
        selectedHabit = habit
        habitDetailVM = null
        showDialog(HabitDetailFragment.newInstance(), "habitDetail")
    }

    private fun showResultsTracking() {
        resultsTrackingListVM = null
        show(ResultsTrackingListFragment.newInstance())
    }

    private fun showResultsTrackingAddResult(sheet: ResultTrackingSheet) {
        // Same order as showHabitDetail: the sheet is stored first and the model cleared, so the
        // next getter call builds it for this sheet.
        selectedResultSheet = sheet
        resultsTrackingAddResultVM = null
        showDialog(ResultTrackingAddResultFragment.newInstance(), "resultTrackingAddResult")
    }

    /** Reloads the results sheets under the add-result dialog once a record is saved. */
    private fun reloadResultsTracking() {
        (activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as? ResultsTrackingListFragment)?.fetchItems()
    }

    private fun showAdherenceChart() {
        adherenceChartVM = null
        show(AdherenceChartFragment.newInstance())
    }
}
