/*
 * Routes the calorie counter screens and builds their view models, acting as both the view model
 * factory and the target of every navigation callback those models receive. create() hands each
 * new view model method references to the private routes here, so a fragment's action reaches its
 * view model, which calls back into this object to navigate. The cached view models and the
 * selected meal and date are shared state: a route sets the selection and nulls a cached model,
 * and the next getter call builds a fresh one from that selection. start or update must run first,
 * because create and every route use the stored activity.
 */
package taldarel.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.taldarel.ptd.R
import taldarel.application.tracking.calorieCounter.CalorieCounterNavHostFragment
import taldarel.application.tracking.calorieCounter.barcode.CalorieCounterBarcodeViewModel
import taldarel.application.tracking.calorieCounter.barcode.onboarding.BarcodeOnboardingFragment
import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel
import taldarel.application.tracking.calorieCounter.list.CalorieCounterOnboardingFragment
import taldarel.application.tracking.calorieCounter.list.CalorieCounterViewModel
import taldarel.application.tracking.calorieCounter.list.comment.CalorieCounterAddCommentViewModel
import taldarel.application.tracking.calorieCounter.list.summary.CalorieCounterMfpSummaryFragment
import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel
import taldarel.model.CalorieCounterEntry
import taldarel.model.Dish
import taldarel.model.FoodDiaryFeedback
import taldarel.model.FoodItem
import java.util.Date
import taldarel.shared.helpers.strServerDate

/**
 * A single instance for the whole process, so the cached view models and the selection below stay
 * in place across screens until a route clears them.
 */
object CalorieCounterCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    /**
     * Set by start or update, and reading it earlier throws UninitializedPropertyAccessException.
     * It supplies both the application for new view models and the nav controller for every route.
     */
    private lateinit var activity: AppCompatActivity
    private var calorieCounterVM: CalorieCounterViewModel? = null
    private var calorieCounterEntryVM: CalorieCounterEntryFormViewModel? = null
    private var calorieCounterCommentVM: CalorieCounterAddCommentViewModel? = null
    private var dishesVM: CalorieCounterDishesViewModel? = null
    private var barcodeVM: CalorieCounterBarcodeViewModel? = null
    private var customFoodVM: CustomFoodViewModel? = null
    /**
     * Null means a new meal. It is read only when the entry form or comment view model is created,
     * so changing it affects a cached model only after that model is nulled.
     */
    private var selectedCalorieCounterEntry: CalorieCounterEntry? = null
    /**
     * Starts as the time this object is first initialised, and is overwritten by the add-meal,
     * add-feedback and meal-summary routes.
     */
    private var selectedEntryDate: Date = Date()

    /**
     * Each getter builds its model once through create and returns the cached one after that.
     * Setting the field back to null is how routes force a rebuild.
     */
    fun getCalorieCounterViewModel(): CalorieCounterViewModel {
        if (calorieCounterVM == null) {
            calorieCounterVM = this.create(CalorieCounterViewModel::class.java)
        }

        return calorieCounterVM as CalorieCounterViewModel
    }

    fun getCalorieCounterEntryViewModel(): CalorieCounterEntryFormViewModel {
        if (calorieCounterEntryVM == null) {
            calorieCounterEntryVM = this.create(CalorieCounterEntryFormViewModel::class.java)
        }

        return calorieCounterEntryVM as CalorieCounterEntryFormViewModel
    }

    fun getCalorieCounterCommentViewModel(): CalorieCounterAddCommentViewModel {
        if (calorieCounterCommentVM == null) {
            calorieCounterCommentVM = this.create(CalorieCounterAddCommentViewModel::class.java)
        }

        return calorieCounterCommentVM as CalorieCounterAddCommentViewModel
    }

    fun getDishesViewModel(): CalorieCounterDishesViewModel {
        if (dishesVM == null) {
            dishesVM = this.create(CalorieCounterDishesViewModel::class.java)
        }

        return dishesVM as CalorieCounterDishesViewModel
    }

    fun getBarcodeViewModel(): CalorieCounterBarcodeViewModel {
        if (barcodeVM == null) {
            barcodeVM = this.create(CalorieCounterBarcodeViewModel::class.java)
        }

        return barcodeVM as CalorieCounterBarcodeViewModel
    }

    fun getCustomFoodViewModel(): CustomFoodViewModel {
        if (customFoodVM == null) {
            customFoodVM = this.create(CustomFoodViewModel::class.java)
        }

        return customFoodVM as CustomFoodViewModel
    }

    /**
     * Both start and update only store the activity cast to AppCompatActivity, so any other
     * FragmentActivity throws ClassCastException.
     */
    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    /**
     * Replacing the stored activity makes later routes and newly built models use it, while cached
     * view models keep the application they were built with.
     */
    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            CalorieCounterViewModel::class.java -> {
                // The list model receives the routes that start from the main screen.
                // reloadCalorieCounter later reaches this same instance through the
                // calorieCounterVM field.
                CalorieCounterViewModel(
                    activity.application,
                    this::showDailySummary,
                    this::showMfpSummary,
                    this::showCalorieCounterAddMeal,
                    this::showMealSummary,
                    this::showDishesManagement,
                    this::showCustomFoodManagement,
                    this::showCalorieCounterOnboarding,
                    this::showBarcodeOnboarding,
                    this::showCalorieCounterAddFeedback,
                    this::showCalorieCounterEditFeedback
                ) as T
            }
            CalorieCounterEntryFormViewModel::class.java -> {
                // Takes the selected meal and date as they are at this moment. For example, after
                // showMealSummary(date, meal) nulls the cache and sets the meal, the next getter
                // call builds a form for that meal. After showCalorieCounterAddMeal, the entry
                // passed is null.
                CalorieCounterEntryFormViewModel(
                    activity.application,
                    selectedCalorieCounterEntry,
                    selectedEntryDate,
                    this::showCalorieCounterAddFoodItem,
                    this::showCalorieCounterAddMoreFoodItem,
                    this::showCalorieCounterEditTitle,
                    this::showFoodItemServingBreakdown,
                    this::showMealSummary,
                    this::showAddDishWithFoodItems,
                    this::showBarcodeScanner,
                    this::showBarcodeNotFound,
                    this::reloadCalorieCounter
                ) as T
            }
            CalorieCounterAddCommentViewModel::class.java -> {
                // Also snapshots the selection, so it needs the same order as the entry form: null
                // the cache, set the meal, then call the getter.
                CalorieCounterAddCommentViewModel(
                    selectedCalorieCounterEntry,
                    selectedEntryDate,
                    this::reloadCalorieCounter
                ) as T
            }
            CalorieCounterDishesViewModel::class.java -> {
                // Dishes get their own scanner route so the scan screen is entered from the dish
                // food-item search rather than from the meal tabs. showBarcodeNotFound is shared
                // with the entry form.
                CalorieCounterDishesViewModel(
                    activity.application,
                    this::showDishesAddDish,
                    this::showDishesAddFoodItems,
                    this::showEditDish,
                    this::showDishFoodItemServingBreakdown,
                    this::showDishBarcodeScanner,
                    this::showBarcodeNotFound
                ) as T
            }
            CalorieCounterBarcodeViewModel::class.java -> {
                // Needs only the application and is given no routes.
                CalorieCounterBarcodeViewModel(
                    activity.application
                ) as T
            }
            CustomFoodViewModel::class.java -> {
                // Its callbacks walk the barcode-not-found creation chain and the custom food
                // list. showBarcodeScanner is the same route that is given to the entry form.
                CustomFoodViewModel(
                    activity.application,
                    this::showBarcodeProductInstructions,
                    this::showBarcodeNutritionInstructions,
                    this::showBarcodeProductForm,
                    this::showBarcodeNutritionForm,
                    this::showBarcodeProductConfirm,
                    this::editBarcodeProductForm,
                    this::editBarcodeNutritionForm,
                    this::showAddCustomFoodItem,
                    this::editCustomFoodItem,
                    this::showBarcodeScanner
                ) as T
            }
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }
    }

    // MARK: Routing
    fun showCalorieCounter() {
        // Cleared so that opening the screen builds a new list model instead of reusing one left
        // from an earlier visit.
        calorieCounterVM = null
        val trans = this.activity.supportFragmentManager.beginTransaction()
        // The result of newInstance is forced non-null, so a null there throws. addToBackStack
        // lets back return to whatever mainContainer held before.
        trans.replace(R.id.mainContainer, CalorieCounterNavHostFragment.newInstance()!!).addToBackStack(null).commit()
    }

    private fun showCalorieCounterOnboarding() {
        val trans = this.activity.supportFragmentManager.beginTransaction()
        // show commits this transaction itself, and the back stack entry lets back dismiss the
        // dialog. The barcode onboarding and summary dialogs below work the same way.
        trans.addToBackStack(null)
        CalorieCounterOnboardingFragment.newInstance().show(trans, "calorieCounterOnboarding")
    }

    private fun showBarcodeOnboarding() {
        val trans = this.activity.supportFragmentManager.beginTransaction()
        trans.addToBackStack(null)
        BarcodeOnboardingFragment.newInstance().show(trans, "barcodeOnboarding")
    }

    private fun showDailySummary() {
        // Every route below looks up the controller of the nested nav host. An action id works
        // only when the current destination defines it, otherwise Navigation throws
        // IllegalArgumentException, so each route must be called from the screen its action starts
        // at.
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounter_to_CalorieCounterDailySummary)
    }

    private fun showMfpSummary() {
        val trans = this.activity.supportFragmentManager.beginTransaction()
        trans.addToBackStack(null)
        CalorieCounterMfpSummaryFragment.newInstance().show(trans, "mfpSummary")
    }

    private fun showCalorieCounterAddMeal(date: Date) {
        // Both caches are dropped so the new meal gets fresh form and dish state. The null entry
        // marks the form as a new meal for the chosen date.
        calorieCounterEntryVM = null
        dishesVM = null
        selectedEntryDate = date
        selectedCalorieCounterEntry = null
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounter_to_calorieCounterEntryTitleFragment)
    }

    private fun showCalorieCounterAddFoodItem() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounterEntryTitleFragment_to_CalorieCounterEntryTabsFragment)
    }

    private fun showCalorieCounterAddMoreFoodItem() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounterMealSummaryFragment_to_CalorieCounterEntryTabsFragment)
    }

    private fun showCalorieCounterEditTitle() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounterMealSummaryFragment_to_CalorieCounterEntryTitleFragment)
    }

    /**
     * The flag picks the action whose start screen is current: true when coming from the meal
     * summary, false when coming from the entry tabs.
     */
    private fun showFoodItemServingBreakdown(fromSummary: Boolean) {
        if (fromSummary) {
            activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                .navigate(R.id.action_CalorieCounterMealSummaryFragment_to_CalorieCounterServingBreakdownFragment)
        } else {
            activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                .navigate(R.id.action_CalorieCounterEntryTabsFragment_to_CalorieCounterServingBreakdownFragment)
        }
    }

    /**
     * True when coming from the dish food-item search, false when coming from the add-dish screen.
     */
    private fun showDishFoodItemServingBreakdown(fromSearch: Boolean) {
        if (fromSearch) {
            activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                .navigate(R.id.action_DishesAddFoodItemsFragment_to_CalorieCounterServingBreakdownFragment)
        } else {
            activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                .navigate(R.id.action_DishesAddDishFragment_to_CalorieCounterServingBreakdownFragment)
        }
    }

    private fun showCalorieCounterAddComment(meal: CalorieCounterEntry) {
        // Dropped and the meal set, like the entry form for a chosen meal, so the comment goes to
        // this meal and not to the one a cached view model holds.
        calorieCounterCommentVM = null
        selectedCalorieCounterEntry = meal
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounter_to_CalorieCounterAddCommentFragment)
    }

    /**
     * Unlike the edit route, this sets selectedEntryDate and passes a null feedback to
     * FoodDiaryCoordinator. Both routes open the same feedback screen.
     */
    private fun showCalorieCounterAddFeedback(date: Date) {
        selectedEntryDate = date
        FoodDiaryCoordinator.selectFeedback(date, null)
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounter_to_calorieCounterAddFeedbackFragment)
    }

    private fun showCalorieCounterEditFeedback(entry: FoodDiaryFeedback) {
        // The feedback's date is turned into a Date by strServerDate, and the !! throws
        // NullPointerException if that returns null. selectedEntryDate is left unchanged here.
        FoodDiaryCoordinator.selectFeedback(strServerDate(entry.date)!!, entry)
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounter_to_calorieCounterAddFeedbackFragment)
    }

    private fun showMealSummary(date: Date, meal: CalorieCounterEntry?) {
        // currentDestination is null before a graph is set, and in that case the guard below does
        // not match.
        val destinationId =
            activity.findNavController(R.id.nav_host_fragment_content_calorie_counter).currentDestination?.id

        // When the summary is already showing, this returns before touching the date or the cache.
        // A repeat call therefore neither navigates again nor resets the form on screen.
        if (destinationId == R.id.CalorieCounterMealSummaryFragment) {
            return
        }

        selectedEntryDate = date
        // A null meal means the meal being built in the entry tabs, so the cached form is kept
        // with its items. A given meal comes from the main list and needs a rebuilt form.
        if (meal == null) {
            activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                .navigate(R.id.action_CalorieCounterEntryTabsFragment_to_CalorieCounterMealSummaryFragment)
        } else {
            calorieCounterEntryVM = null
            selectedCalorieCounterEntry = meal
            activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                .navigate(R.id.action_CalorieCounter_to_CalorieCounterMealSummaryFragment)
        }
    }

    private fun reloadCalorieCounter() {
        // Does nothing when the list model has not been built yet.
        calorieCounterVM?.reloadSelectedDate()
    }

    private fun showDishesManagement() {
        // Calls the getter rather than the field, so a dishes model exists before the management
        // screen asks for it. Passing null clears any dish left over from an earlier edit.
        getDishesViewModel().setDish(null)
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounter_to_DishesManagementFragment)
    }

    private fun showDishesAddDish() {
        getDishesViewModel().setDish(null)
        // Navigates by destination id rather than by an action, so it does not depend on the
        // current screen defining an action.
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.DishesAddDishFragment)
    }

    private fun showDishesAddFoodItems() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_DishesAddDishFragment_to_dishesAddFoodItemsFragment)
    }

    private fun showAddDishWithFoodItems() {
        // Dropping the cache first gives a fresh dishes model. The meal's current items then seed
        // the new dish, or an empty list is used when items.value is null.
        dishesVM = null
        getDishesViewModel().setDish(null)
        getDishesViewModel().setFoodItems(
            getCalorieCounterEntryViewModel().items.value ?: emptyList()
        )

        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounterMealSummaryFragment_to_DishesAddDishFragment)
    }

    private fun showEditDish(dish: Dish) {
        getDishesViewModel().setDish(dish)

        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_DishesManagementFragment_to_DishesAddDishFragment)
    }

    private fun showBarcodeScanner() {
        // The scan screen has three entry points, and this flag, set before navigating, records
        // which flow opened it: Meal here, with Dish and Custom in the routes below.
        getCustomFoodViewModel().onCreationDestination = CustomFoodViewModel.OnCreateDestination.Meal

        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounterEntryTabsFragment_to_CalorieCounterBarcodeScanFragment)
    }

    private fun showDishBarcodeScanner() {
        getCustomFoodViewModel().onCreationDestination = CustomFoodViewModel.OnCreateDestination.Dish

        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_DishesAddFoodItemsFragment_to_CalorieCounterBarcodeScanFragment)
    }

    private fun showBarcodeNotFound(parent: Int, barcode: String) {
        // Any food item left from an earlier attempt is cleared before the new barcode is stored.
        getCustomFoodViewModel().clearFoodItem()
        getCustomFoodViewModel().setBarcode(barcode)

        // parent is passed on under the key returnToId for the not-found screen to read.
        val bundle = bundleOf(
            "returnToId" to parent
        )

        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounterBarcodeScanFragment_to_BarcodeNotFoundFragment, bundle)
    }

    private fun showBarcodeProductInstructions() {
        // The routes from here through showBarcodeProductConfirm form a chain: not found, product
        // instructions, product form, nutrition instructions, nutrition form, confirm. Each action
        // is named after the screen it must be called from.
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_BarcodeNotFoundFragment_to_barcodeProductInstructionsFragment)
    }

    private fun showBarcodeNutritionInstructions() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_BarcodeProductDetailFormFragment_to_BarcodeNutritionInstructionsFragment)
    }

    private fun showBarcodeProductForm() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_BarcodeProductInstructionsFragment_to_BarcodeProductDetailFormFragment)
    }

    private fun showBarcodeNutritionForm() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_BarcodeNutritionInstructionsFragment_to_BarcodeNutritionFormFragment)
    }

    /**
     * Both edit routes start at the confirm screen and reopen one of the two earlier forms.
     */
    private fun editBarcodeProductForm() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_BarcodeProductConfirmFragment_to_BarcodeProductDetailFormFragment)
    }

    private fun editBarcodeNutritionForm() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_BarcodeProductConfirmFragment_to_BarcodeNutritionFormFragment)
    }

    private fun showBarcodeProductConfirm() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_BarcodeNutritionFormFragment_to_barcodeProductConfirmFragment)
    }

    private fun showCustomFoodManagement() {
        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CalorieCounter_to_CustomFoodItemsFragment)
    }

    private fun editCustomFoodItem(item: FoodItem) {
        // The item is set before navigating, so the edit screen finds it already in the shared
        // model.
        getCustomFoodViewModel().setFoodItem(item)

        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CustomFoodItemsFragment_to_CustomFoodItemEditFragment)
    }

    private fun showAddCustomFoodItem() {
        // Adding from the custom food list also goes through the scan screen, with the flag set to
        // Custom.
        getCustomFoodViewModel().onCreationDestination = CustomFoodViewModel.OnCreateDestination.Custom

        activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)
            .navigate(R.id.action_CustomFoodItemsFragment_to_CalorieCounterBarcodeScanFragment)
    }
}
