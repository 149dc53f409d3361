/*
 * Runs under Robolectric, so the layouts inflate on the JVM without a device. A single test walks
 * a fixed table of layout resources paired with the binding classes generated for them, inflates
 * each through the data binding library and asserts the result has the expected class. The table
 * is the only input: a layout left out of it is never checked, and adding or removing a pair
 * changes what the test covers. The first mismatch fails the test and ends the loop, so later
 * pairs go unchecked in that run.
 */
package com.taldarel.ptd

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.taldarel.ptd.databinding.*
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each layout the binder mapper names inflates through DataBindingUtil to its own binding class. */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    /**
     * Pairs of layout resource id and expected binding class, listed alphabetically by layout name
     * with the fragment layouts before the list rows. Each class name is its layout name in upper
     * camel case with Binding appended, as the data binding library generates it, e.g.
     * fragment_app_rating gives FragmentAppRatingBinding. A pair whose class differs from what the
     * library binds for that id fails the assertion, and a wrong name that matches no generated
     * class stops the test source from compiling at all.
     */
    private val layouts = listOf(
        R.layout.fragment_adherence_chart to FragmentAdherenceChartBinding::class.java,
        R.layout.fragment_app_feedback to FragmentAppFeedbackBinding::class.java,
        R.layout.fragment_app_rating to FragmentAppRatingBinding::class.java,
        R.layout.fragment_assessments to FragmentAssessmentsBinding::class.java,
        R.layout.fragment_barcode_nutrition_form to FragmentBarcodeNutritionFormBinding::class.java,
        R.layout.fragment_barcode_nutrition_instructions to FragmentBarcodeNutritionInstructionsBinding::class.java,
        R.layout.fragment_barcode_onboarding to FragmentBarcodeOnboardingBinding::class.java,
        R.layout.fragment_barcode_product_confirm to FragmentBarcodeProductConfirmBinding::class.java,
        R.layout.fragment_barcode_product_detail_form to FragmentBarcodeProductDetailFormBinding::class.java,
        R.layout.fragment_barcode_product_instructions to FragmentBarcodeProductInstructionsBinding::class.java,
        R.layout.fragment_calorie_counter to FragmentCalorieCounterBinding::class.java,
        R.layout.fragment_calorie_counter_add_comment to FragmentCalorieCounterAddCommentBinding::class.java,
        R.layout.fragment_calorie_counter_barcode_scan to FragmentCalorieCounterBarcodeScanBinding::class.java,
        R.layout.fragment_calorie_counter_daily_summary to FragmentCalorieCounterDailySummaryBinding::class.java,
        R.layout.fragment_calorie_counter_dishes to FragmentCalorieCounterDishesBinding::class.java,
        R.layout.fragment_calorie_counter_entry_food_item to FragmentCalorieCounterEntryFoodItemBinding::class.java,
        R.layout.fragment_calorie_counter_entry_tabs to FragmentCalorieCounterEntryTabsBinding::class.java,
        R.layout.fragment_calorie_counter_entry_title to FragmentCalorieCounterEntryTitleBinding::class.java,
        R.layout.fragment_calorie_counter_meal_summary to FragmentCalorieCounterMealSummaryBinding::class.java,
        R.layout.fragment_calorie_counter_serving_breakdown to FragmentCalorieCounterServingBreakdownBinding::class.java,
        R.layout.fragment_client_select to FragmentClientSelectBinding::class.java,
        R.layout.fragment_coaching_menu to FragmentCoachingMenuBinding::class.java,
        R.layout.fragment_custom_food_item_edit to FragmentCustomFoodItemEditBinding::class.java,
        R.layout.fragment_custom_food_item_select to FragmentCustomFoodItemSelectBinding::class.java,
        R.layout.fragment_custom_food_items to FragmentCustomFoodItemsBinding::class.java,
        R.layout.fragment_dashboard to FragmentDashboardBinding::class.java,
        R.layout.fragment_dishes_add_dish to FragmentDishesAddDishBinding::class.java,
        R.layout.fragment_dishes_add_food_items to FragmentDishesAddFoodItemsBinding::class.java,
        R.layout.fragment_dishes_management to FragmentDishesManagementBinding::class.java,
        R.layout.fragment_dishes_quantity_dialog to FragmentDishesQuantityDialogBinding::class.java,
        R.layout.fragment_food_diary to FragmentFoodDiaryBinding::class.java,
        R.layout.fragment_food_diary_add_comment to FragmentFoodDiaryAddCommentBinding::class.java,
        R.layout.fragment_food_diary_add_feedback to FragmentFoodDiaryAddFeedbackBinding::class.java,
        R.layout.fragment_food_diary_add_meal to FragmentFoodDiaryAddMealBinding::class.java,
        R.layout.fragment_food_diary_drinks to FragmentFoodDiaryDrinksBinding::class.java,
        R.layout.fragment_food_diary_edit_meal to FragmentFoodDiaryEditMealBinding::class.java,
        R.layout.fragment_food_item_quantity_dialog to FragmentFoodItemQuantityDialogBinding::class.java,
        R.layout.fragment_forgot_password to FragmentForgotPasswordBinding::class.java,
        R.layout.fragment_forms to FragmentFormsBinding::class.java,
        R.layout.fragment_guides_file_list to FragmentGuidesFileListBinding::class.java,
        R.layout.fragment_guides_menu to FragmentGuidesMenuBinding::class.java,
        R.layout.fragment_habit_schedule to FragmentHabitScheduleBinding::class.java,
        R.layout.fragment_habit_stats to FragmentHabitStatsBinding::class.java,
        R.layout.fragment_habits_list to FragmentHabitsListBinding::class.java,
        R.layout.fragment_messenger_channels to FragmentMessengerChannelsBinding::class.java,
        R.layout.fragment_messenger_chat to FragmentMessengerChatBinding::class.java,
        R.layout.fragment_my_fitness_pal to FragmentMyFitnessPalBinding::class.java,
        R.layout.fragment_program to FragmentProgramBinding::class.java,
        R.layout.fragment_programs to FragmentProgramsBinding::class.java,
        R.layout.fragment_progress_photo_add to FragmentProgressPhotoAddBinding::class.java,
        R.layout.fragment_progress_photo_compare to FragmentProgressPhotoCompareBinding::class.java,
        R.layout.fragment_progress_photos_list to FragmentProgressPhotosListBinding::class.java,
        R.layout.fragment_result_tracking_add_result to FragmentResultTrackingAddResultBinding::class.java,
        R.layout.fragment_result_tracking_detail to FragmentResultTrackingDetailBinding::class.java,
        R.layout.fragment_result_tracking_edit_result to FragmentResultTrackingEditResultBinding::class.java,
        R.layout.fragment_result_tracking_results to FragmentResultTrackingResultsBinding::class.java,
        R.layout.fragment_results_tracking_list to FragmentResultsTrackingListBinding::class.java,
        R.layout.fragment_schedule to FragmentScheduleBinding::class.java,
        R.layout.fragment_schedule_day to FragmentScheduleDayBinding::class.java,
        R.layout.fragment_schedule_week to FragmentScheduleWeekBinding::class.java,
        R.layout.fragment_trainer_dashboard to FragmentTrainerDashboardBinding::class.java,
        R.layout.fragment_workout to FragmentWorkoutBinding::class.java,
        R.layout.fragment_workout_landing to FragmentWorkoutLandingBinding::class.java,
        R.layout.fragment_workout_result_add to FragmentWorkoutResultAddBinding::class.java,
        R.layout.fragment_workout_result_edit to FragmentWorkoutResultEditBinding::class.java,
        R.layout.fragment_workout_results to FragmentWorkoutResultsBinding::class.java,
        R.layout.fragment_workout_results_detail to FragmentWorkoutResultsDetailBinding::class.java,
        R.layout.fragment_workout_timer to FragmentWorkoutTimerBinding::class.java,
        R.layout.fragment_workout_timer_intervals to FragmentWorkoutTimerIntervalsBinding::class.java,
        R.layout.fragment_workout_timer_stopwatch to FragmentWorkoutTimerStopwatchBinding::class.java,
        R.layout.fragment_workout_timer_timer to FragmentWorkoutTimerTimerBinding::class.java,
        R.layout.list_calorie_counter_custom_food to ListCalorieCounterCustomFoodBinding::class.java,
        R.layout.list_calorie_counter_custom_food_select to ListCalorieCounterCustomFoodSelectBinding::class.java,
        R.layout.list_cell_calorie_counter_dish to ListCellCalorieCounterDishBinding::class.java,
        R.layout.list_cell_calorie_counter_dish_editable to ListCellCalorieCounterDishEditableBinding::class.java,
        R.layout.list_cell_calorie_counter_dish_item to ListCellCalorieCounterDishItemBinding::class.java,
        R.layout.list_cell_dish_food_item to ListCellDishFoodItemBinding::class.java,
        R.layout.list_cell_food_diary_item to ListCellFoodDiaryItemBinding::class.java
    )

    /**
     * JUnit builds a fresh instance for each test method, so the table is created anew for this
     * run; with one method covering every entry, a failure reports only the first bad pair.
     */
    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        // Wrapping the Robolectric application in R.style.AppTheme makes the inflater resolve the
        // layouts' theme attributes against the app's theme rather than whatever the bare
        // application context carries, which is what the screens themselves inflate under.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Destructures each pair into the resource id and the Class object, in the table's order.
        for ((layout, type) in layouts) {
            // A null parent with attachToParent false inflates each layout on its own, attached to
            // nothing; the type argument is only the base class, so this call checks nothing about
            // the concrete binding, and the check is left to the assertion below.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            // isInstance also accepts a subclass of the listed class and is false for null, so a
            // layout that yields no binding fails here too; the class's simple name, e.g.
            // FragmentDashboardBinding, becomes the failure message and names the pair that
            // failed.
            assertTrue(type.simpleName, type.isInstance(binding))
        }
    }
}
