/*
 * Shows one day's food diary. The horizontal calendar or the date picker chooses the day, and the
 * view model publishes that day's entries, date and feedback, which observers copy into the bound
 * layout. Taps on meals, the add button, the summary, the feedback and mfp cards and the menu
 * items are all passed to the view model from CalorieCounterCoordinator. The view model must exist
 * from onCreateView before onActivityCreated attaches observers and listeners to it. A main-thread
 * handler runs onboarding checks 1.5 s after setup and is cleared in onDestroyView.
 */
package taldarel.application.tracking.calorieCounter.list

import android.app.DatePickerDialog
import android.icu.util.Calendar
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentCalorieCounterBinding
import java.text.DecimalFormat
import java.util.Date
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.UserType
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.helpers.longDayNameDate
import taldarel.shared.ui.calendar.HCalendar
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.store.UserPreferences

class CalorieCounterFragment : Fragment() {
    /**
     * Read during setup to decide the trainer feedback card's visibility, name and thumbnail.
     */
    private val prefs = UserPreferences()


    private lateinit var binding: FragmentCalorieCounterBinding
    lateinit var viewModel: CalorieCounterViewModel
    lateinit var hCalendar : HCalendar

    private lateinit var meals: RecyclerView
    private lateinit var mealsAdapter: CalorieCounterMealsAdapter
    // Holds the delayed onboarding prompts, dropped when the view goes.
    private val onboardingHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val enterAnimation = MaterialSharedAxis(MaterialSharedAxis.X, true)
        val returnAnimation = MaterialSharedAxis(MaterialSharedAxis.X, false)

        enterTransition = enterAnimation
        exitTransition = enterAnimation
        reenterTransition = returnAnimation
        returnTransition = returnAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calorie_counter,
            container,
            false
        )

        viewModel = CalorieCounterCoordinator.getCalorieCounterViewModel()
        // Each new view starts on the current moment, so a previously chosen day is not kept when
        // the view is recreated.
        viewModel.setCurrentDate(Date())
        binding.viewModel = viewModel
        // Without a lifecycle owner, binding expressions in the layout would not follow the view
        // model's LiveData.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setTitle("Calorie Counter")
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        setHasOptionsMenu(true)

        meals = binding.mealsList

        mealsAdapter = CalorieCounterMealsAdapter(requireContext())

        meals.layoutManager = LinearLayoutManager(context)
        meals.adapter = mealsAdapter
        // Two observers watch entries: this one refills the list, and the next one recomputes the
        // total.
        viewModel.entries.observe(viewLifecycleOwner) { mealsAdapter.meals = it }
        // The day, its calorie total (the figure the MFP summary starts from) and its feedback.
        viewModel.selectedDate.observe(viewLifecycleOwner) { binding.foodDiaryDate.text = it.longDayNameDate() }
        // The sum is formatted with grouping and no decimals, e.g. entries of 1200 and 850 give
        // "2,050 Cal" in an English locale; an empty day gives "0 Cal".
        viewModel.entries.observe(viewLifecycleOwner) { entries ->
            binding.mfpCals.text = "%s Cal".format(DecimalFormat("#,###").format(entries.sumOf { it.calories }))
        }
        viewModel.feedbackComment.observe(viewLifecycleOwner) { binding.feedbackComment.text = it }


        //LISTENERS FOR MEALS
        mealsAdapter.didSelectMeal = { meal ->
            viewModel.didSelectEditMeal(viewModel.selectedDate.value!!, meal)
        }

        //Calendar:
        hCalendar = binding.cal
        // Both calendar callbacks only change the view model's date; the week page number is
        // ignored.
        hCalendar.didSelectDate = {
            viewModel.setCurrentDate(it)
        }

        hCalendar.didSelectDateWeek = { date, page ->
            viewModel.setCurrentDate(date)
        }

        val summary = binding.summary
        summary.setSingleTapOnClickListener {
            viewModel.didSelectDailySummary()
        }

        // The view is non-null here because onCreateView has already returned the binding root.
        val add = view!!.findViewById<FloatingActionButton>(R.id.meal_add_btn)
        add.setSingleTapOnClickListener {
            // Adding a meal needs a day, so taps before any date is set do nothing.
            if (viewModel.selectedDate.value != null) {
                viewModel.didSelectAddMeal(viewModel.selectedDate.value!!)
            }
        }

        binding.feedbackCard.setSingleTapOnClickListener { viewModel.didSelectFeedback() }

        val mfp = view!!.findViewById<CardView>(R.id.mfp_card)
        mfp.setSingleTapOnClickListener {
            viewModel.didSelectMfp()
        }

        // isTrainer holds a View visibility constant rather than a boolean: VISIBLE only for the
        // trainer user type, GONE otherwise.
        viewModel.isTrainer.value = if (prefs.userType == UserType.trainer) View.VISIBLE else View.GONE
        // Null when no trainer is selected.
        viewModel.trainerName.value = prefs.selectedTrainer?.fullName
        // The selected trainer's image is cropped to a circle into the feedback thumbnail.
        Glide.with(view!!.findViewById<ImageView>(R.id.feedbackThumbnail)).load(prefs.selectedTrainer?.trainer_image).apply(RequestOptions.circleCropTransform()).into(view!!.findViewById(R.id.feedbackThumbnail))

        // The view model calls this on a load failure; the dialog's retry action calls reload.
        viewModel.displayLoadingError = {
            ErrorDialog.displayError(requireActivity(), ErrorType.Loading) { reload() }
        }

        // Onboarding prompts are shown after a short delay
        onboardingHandler.postDelayed({
            // The flags are read when the delay ends, not at setup.
            val prefs = UserPreferences()
            val calOnboarding = prefs.calorieCounterOnboarding

            // The two checks are independent, so both onboarding prompts can be requested in one
            // run.
            if (!calOnboarding) {
                viewModel.displayOnboarding()
            }

            val barcodeOnboarding = prefs.barcodeOnboarding
            if (!barcodeOnboarding) {
                viewModel.displayBarcodeOnboarding()
            }
        }, 1500)
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so the delayed onboarding check cannot
        // touch a view model or view after the view is destroyed.
        onboardingHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Refetches the currently selected day, such as after a failed load.
     */
    fun reload() {
        viewModel.reloadSelectedDate()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.calorie_counter_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // The toolbar's up arrow acts as back.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }

            R.id.dishes_action -> {
                viewModel.didSelectDishes()
                return true
            }

            R.id.custom_action -> {
                viewModel.didSelectCustomFoods()
                return true
            }

            R.id.calendar_action -> {
                openDatePicker()
                return true
            }
        }

        // Items not matched above go to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun openDatePicker() {
        val c = Calendar.getInstance()
        // With no selected day the picker opens on today.
        c.time = viewModel.selectedDate.value ?: Date()

        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, like DatePickerDialog's month, so it is passed unchanged;
        // March is 2.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val activity = requireActivity()
        val onDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            c.set(year, month, dayOfMonth)
            // The horizontal calendar is moved first so it shows the picked day, then the view
            // model loads it.
            hCalendar.select(c.time)
            viewModel.setCurrentDate(c.time)
        }

        val dpd = object : DatePickerDialog(activity, onDateSetListener, year, month, day) {}
        // Weeks in the picker start on Monday.
        dpd.datePicker.firstDayOfWeek = Calendar.MONDAY
        dpd.show()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            CalorieCounterFragment().apply {
                // An empty Bundle is attached, so arguments is non-null.
                arguments = Bundle()
            }
    }
}
