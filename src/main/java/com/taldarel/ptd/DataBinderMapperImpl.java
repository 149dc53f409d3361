/*
 * Maps the data-bound layouts to their binding classes under the data binding library's
 * DataBinderMapper contract. A layout resource id is first turned into a local number from 1 to 78
 * through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding,
 * handing the upper numbers to internalGetViewDataBinding1. getLayoutId goes the other way, from
 * tag string to resource id, and convertBrIdToString names the binding variable ids. Every table
 * is static, is filled once during class initialization and is only read afterwards.
 */
package com.taldarel.ptd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldarel.ptd.databinding.FragmentAdherenceChartBindingImpl;
import com.taldarel.ptd.databinding.FragmentAppFeedbackBindingImpl;
import com.taldarel.ptd.databinding.FragmentAppRatingBindingImpl;
import com.taldarel.ptd.databinding.FragmentAssessmentsBindingImpl;
import com.taldarel.ptd.databinding.FragmentBarcodeNutritionFormBindingImpl;
import com.taldarel.ptd.databinding.FragmentBarcodeNutritionInstructionsBindingImpl;
import com.taldarel.ptd.databinding.FragmentBarcodeOnboardingBindingImpl;
import com.taldarel.ptd.databinding.FragmentBarcodeProductConfirmBindingImpl;
import com.taldarel.ptd.databinding.FragmentBarcodeProductDetailFormBindingImpl;
import com.taldarel.ptd.databinding.FragmentBarcodeProductInstructionsBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterAddCommentBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterBarcodeScanBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterDailySummaryBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterDishesBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterEntryFoodItemBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterEntryTabsBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterEntryTitleBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterMealSummaryBindingImpl;
import com.taldarel.ptd.databinding.FragmentCalorieCounterServingBreakdownBindingImpl;
import com.taldarel.ptd.databinding.FragmentClientSelectBindingImpl;
import com.taldarel.ptd.databinding.FragmentCoachingMenuBindingImpl;
import com.taldarel.ptd.databinding.FragmentCustomFoodItemEditBindingImpl;
import com.taldarel.ptd.databinding.FragmentCustomFoodItemSelectBindingImpl;
import com.taldarel.ptd.databinding.FragmentCustomFoodItemsBindingImpl;
import com.taldarel.ptd.databinding.FragmentDashboardBindingImpl;
import com.taldarel.ptd.databinding.FragmentDishesAddDishBindingImpl;
import com.taldarel.ptd.databinding.FragmentDishesAddFoodItemsBindingImpl;
import com.taldarel.ptd.databinding.FragmentDishesManagementBindingImpl;
import com.taldarel.ptd.databinding.FragmentDishesQuantityDialogBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryAddCommentBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryAddFeedbackBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryAddMealBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryDrinksBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodDiaryEditMealBindingImpl;
import com.taldarel.ptd.databinding.FragmentFoodItemQuantityDialogBindingImpl;
import com.taldarel.ptd.databinding.FragmentForgotPasswordBindingImpl;
import com.taldarel.ptd.databinding.FragmentFormsBindingImpl;
import com.taldarel.ptd.databinding.FragmentGuidesFileListBindingImpl;
import com.taldarel.ptd.databinding.FragmentGuidesMenuBindingImpl;
import com.taldarel.ptd.databinding.FragmentHabitScheduleBindingImpl;
import com.taldarel.ptd.databinding.FragmentHabitStatsBindingImpl;
import com.taldarel.ptd.databinding.FragmentHabitsListBindingImpl;
import com.taldarel.ptd.databinding.FragmentMessengerChannelsBindingImpl;
import com.taldarel.ptd.databinding.FragmentMessengerChatBindingImpl;
import com.taldarel.ptd.databinding.FragmentMyFitnessPalBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgramBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgramsBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgressPhotoAddBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgressPhotoCompareBindingImpl;
import com.taldarel.ptd.databinding.FragmentProgressPhotosListBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingAddResultBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingDetailBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingEditResultBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultTrackingResultsBindingImpl;
import com.taldarel.ptd.databinding.FragmentResultsTrackingListBindingImpl;
import com.taldarel.ptd.databinding.FragmentScheduleBindingImpl;
import com.taldarel.ptd.databinding.FragmentScheduleDayBindingImpl;
import com.taldarel.ptd.databinding.FragmentScheduleWeekBindingImpl;
import com.taldarel.ptd.databinding.FragmentTrainerDashboardBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutLandingBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultAddBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultEditBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultsBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutResultsDetailBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerIntervalsBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerStopwatchBindingImpl;
import com.taldarel.ptd.databinding.FragmentWorkoutTimerTimerBindingImpl;
import com.taldarel.ptd.databinding.ListCalorieCounterCustomFoodBindingImpl;
import com.taldarel.ptd.databinding.ListCalorieCounterCustomFoodSelectBindingImpl;
import com.taldarel.ptd.databinding.ListCellCalorieCounterDishBindingImpl;
import com.taldarel.ptd.databinding.ListCellCalorieCounterDishEditableBindingImpl;
import com.taldarel.ptd.databinding.ListCellCalorieCounterDishItemBindingImpl;
import com.taldarel.ptd.databinding.ListCellDishFoodItemBindingImpl;
import com.taldarel.ptd.databinding.ListCellFoodDiaryItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup keeps three names in step: a layout resource id, a local number and a tag string.
 * Adding a layout means a new constant, a put in the static block, a case in whichever switch
 * covers its number, and a put in InnerLayoutIdLookup. If any one of these is left out,
 * getDataBinder returns null or getLayoutId returns 0 for that layout, or the tag check throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * must stay free to mean "not one of these layouts". The numbers follow the alphabetical order
   * of the layout file names, not the order in which these constants are declared.
   */
  private static final int LAYOUT_FRAGMENTADHERENCECHART = 1;

  private static final int LAYOUT_FRAGMENTAPPFEEDBACK = 2;

  private static final int LAYOUT_FRAGMENTAPPRATING = 3;

  private static final int LAYOUT_FRAGMENTASSESSMENTS = 4;

  private static final int LAYOUT_FRAGMENTBARCODENUTRITIONFORM = 5;

  private static final int LAYOUT_FRAGMENTBARCODENUTRITIONINSTRUCTIONS = 6;

  private static final int LAYOUT_FRAGMENTBARCODEONBOARDING = 7;

  private static final int LAYOUT_FRAGMENTBARCODEPRODUCTCONFIRM = 8;

  private static final int LAYOUT_FRAGMENTBARCODEPRODUCTDETAILFORM = 9;

  private static final int LAYOUT_FRAGMENTBARCODEPRODUCTINSTRUCTIONS = 10;

  /**
   * Number 11 comes before the nine fragment_calorie_counter_* layouts (12 to 20) because, in name
   * order, a name that is a prefix of another sorts first.
   */
  private static final int LAYOUT_FRAGMENTCALORIECOUNTER = 11;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERADDCOMMENT = 12;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERBARCODESCAN = 13;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERDAILYSUMMARY = 14;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERDISHES = 15;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERENTRYFOODITEM = 16;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERENTRYTABS = 17;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERENTRYTITLE = 18;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERMEALSUMMARY = 19;

  private static final int LAYOUT_FRAGMENTCALORIECOUNTERSERVINGBREAKDOWN = 20;

  private static final int LAYOUT_FRAGMENTCLIENTSELECT = 21;

  private static final int LAYOUT_FRAGMENTCOACHINGMENU = 22;

  private static final int LAYOUT_FRAGMENTCUSTOMFOODITEMEDIT = 23;

  private static final int LAYOUT_FRAGMENTCUSTOMFOODITEMSELECT = 24;

  private static final int LAYOUT_FRAGMENTCUSTOMFOODITEMS = 25;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 26;

  private static final int LAYOUT_FRAGMENTDISHESADDDISH = 27;

  private static final int LAYOUT_FRAGMENTDISHESADDFOODITEMS = 28;

  private static final int LAYOUT_FRAGMENTDISHESMANAGEMENT = 29;

  private static final int LAYOUT_FRAGMENTDISHESQUANTITYDIALOG = 30;

  private static final int LAYOUT_FRAGMENTFOODDIARY = 31;

  private static final int LAYOUT_FRAGMENTFOODDIARYADDCOMMENT = 32;

  private static final int LAYOUT_FRAGMENTFOODDIARYADDFEEDBACK = 33;

  private static final int LAYOUT_FRAGMENTFOODDIARYADDMEAL = 34;

  private static final int LAYOUT_FRAGMENTFOODDIARYDRINKS = 35;

  private static final int LAYOUT_FRAGMENTFOODDIARYEDITMEAL = 36;

  private static final int LAYOUT_FRAGMENTFOODITEMQUANTITYDIALOG = 37;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 38;

  private static final int LAYOUT_FRAGMENTFORMS = 39;

  private static final int LAYOUT_FRAGMENTGUIDESFILELIST = 40;

  private static final int LAYOUT_FRAGMENTGUIDESMENU = 41;

  private static final int LAYOUT_FRAGMENTHABITSCHEDULE = 42;

  /**
   * This is 44, not 43. In name order fragment_habits_list comes after fragment_habit_stats
   * because an underscore sorts before the letter s. The constant names have no underscores and
   * sort the other way round, so here the declarations and the numbers disagree.
   */
  private static final int LAYOUT_FRAGMENTHABITSLIST = 44;

  /**
   * Number 43 sits between fragment_habit_schedule (42) and fragment_habits_list (44) in name
   * order. Each number must stay unique across the class: two constants with the same value would
   * not compile as case labels in the same switch.
   */
  private static final int LAYOUT_FRAGMENTHABITSTATS = 43;

  private static final int LAYOUT_FRAGMENTMESSENGERCHANNELS = 45;

  private static final int LAYOUT_FRAGMENTMESSENGERCHAT = 46;

  private static final int LAYOUT_FRAGMENTMYFITNESSPAL = 47;

  private static final int LAYOUT_FRAGMENTPROGRAM = 48;

  private static final int LAYOUT_FRAGMENTPROGRAMS = 49;

  /**
   * Number 50 is the last one handled by the first switch in getDataBinder, since (50 - 1) / 50 is
   * 0 and a number up to 50 is never passed on.
   */
  private static final int LAYOUT_FRAGMENTPROGRESSPHOTOADD = 50;

  /**
   * Number 51 is the first one routed to internalGetViewDataBinding1, because (51 - 1) / 50 equals
   * 1.
   */
  private static final int LAYOUT_FRAGMENTPROGRESSPHOTOCOMPARE = 51;

  private static final int LAYOUT_FRAGMENTPROGRESSPHOTOSLIST = 52;

  /**
   * This is 57 rather than 53. fragment_results_tracking_list sorts after the four
   * fragment_result_tracking_* layouts (53 to 56), again because an underscore sorts before s,
   * even though its constant is declared before theirs.
   */
  private static final int LAYOUT_FRAGMENTRESULTSTRACKINGLIST = 57;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGADDRESULT = 53;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGDETAIL = 54;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGEDITRESULT = 55;

  private static final int LAYOUT_FRAGMENTRESULTTRACKINGRESULTS = 56;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 58;

  private static final int LAYOUT_FRAGMENTSCHEDULEDAY = 59;

  private static final int LAYOUT_FRAGMENTSCHEDULEWEEK = 60;

  private static final int LAYOUT_FRAGMENTTRAINERDASHBOARD = 61;

  private static final int LAYOUT_FRAGMENTWORKOUT = 62;

  private static final int LAYOUT_FRAGMENTWORKOUTLANDING = 63;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTADD = 64;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTEDIT = 65;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTS = 66;

  private static final int LAYOUT_FRAGMENTWORKOUTRESULTSDETAIL = 67;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMER = 68;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMERINTERVALS = 69;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMERSTOPWATCH = 70;

  private static final int LAYOUT_FRAGMENTWORKOUTTIMERTIMER = 71;

  /**
   * Number 72 is the first list_* layout. Every fragment_* name sorts before list_*, so the seven
   * list layouts take the last numbers, 72 to 78.
   */
  private static final int LAYOUT_LISTCALORIECOUNTERCUSTOMFOOD = 72;

  private static final int LAYOUT_LISTCALORIECOUNTERCUSTOMFOODSELECT = 73;

  private static final int LAYOUT_LISTCELLCALORIECOUNTERDISH = 74;

  private static final int LAYOUT_LISTCELLCALORIECOUNTERDISHEDITABLE = 75;

  private static final int LAYOUT_LISTCELLCALORIECOUNTERDISHITEM = 76;

  private static final int LAYOUT_LISTCELLDISHFOODITEM = 77;

  /**
   * Number 78 is the highest local number and equals the count of layouts, which is why both
   * lookup tables are created with a capacity of 78.
   */
  private static final int LAYOUT_LISTCELLFOODDIARYITEM = 78;

  /**
   * Translates a layout resource id (an R.layout value) into the local number above. An initial
   * capacity of 78 lets all the puts in the static block fit without the backing arrays growing. A
   * key that is not present reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // This block must stay after the declaration of INTERNAL_LAYOUT_ID_LOOKUP. Static initializers
    // run in textual order, and reading the field by its simple name before its declaration is a
    // compile-time error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adherence_chart, LAYOUT_FRAGMENTADHERENCECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_feedback, LAYOUT_FRAGMENTAPPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_rating, LAYOUT_FRAGMENTAPPRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assessments, LAYOUT_FRAGMENTASSESSMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_nutrition_form, LAYOUT_FRAGMENTBARCODENUTRITIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_nutrition_instructions, LAYOUT_FRAGMENTBARCODENUTRITIONINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_onboarding, LAYOUT_FRAGMENTBARCODEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_product_confirm, LAYOUT_FRAGMENTBARCODEPRODUCTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_product_detail_form, LAYOUT_FRAGMENTBARCODEPRODUCTDETAILFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_product_instructions, LAYOUT_FRAGMENTBARCODEPRODUCTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter, LAYOUT_FRAGMENTCALORIECOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_add_comment, LAYOUT_FRAGMENTCALORIECOUNTERADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_barcode_scan, LAYOUT_FRAGMENTCALORIECOUNTERBARCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_daily_summary, LAYOUT_FRAGMENTCALORIECOUNTERDAILYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_dishes, LAYOUT_FRAGMENTCALORIECOUNTERDISHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_entry_food_item, LAYOUT_FRAGMENTCALORIECOUNTERENTRYFOODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_entry_tabs, LAYOUT_FRAGMENTCALORIECOUNTERENTRYTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_entry_title, LAYOUT_FRAGMENTCALORIECOUNTERENTRYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_meal_summary, LAYOUT_FRAGMENTCALORIECOUNTERMEALSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calorie_counter_serving_breakdown, LAYOUT_FRAGMENTCALORIECOUNTERSERVINGBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_select, LAYOUT_FRAGMENTCLIENTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coaching_menu, LAYOUT_FRAGMENTCOACHINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_food_item_edit, LAYOUT_FRAGMENTCUSTOMFOODITEMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_food_item_select, LAYOUT_FRAGMENTCUSTOMFOODITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_food_items, LAYOUT_FRAGMENTCUSTOMFOODITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dishes_add_dish, LAYOUT_FRAGMENTDISHESADDDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dishes_add_food_items, LAYOUT_FRAGMENTDISHESADDFOODITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dishes_management, LAYOUT_FRAGMENTDISHESMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dishes_quantity_dialog, LAYOUT_FRAGMENTDISHESQUANTITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_diary, LAYOUT_FRAGMENTFOODDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_diary_add_comment, LAYOUT_FRAGMENTFOODDIARYADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_diary_add_feedback, LAYOUT_FRAGMENTFOODDIARYADDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_diary_add_meal, LAYOUT_FRAGMENTFOODDIARYADDMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_diary_drinks, LAYOUT_FRAGMENTFOODDIARYDRINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_diary_edit_meal, LAYOUT_FRAGMENTFOODDIARYEDITMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_item_quantity_dialog, LAYOUT_FRAGMENTFOODITEMQUANTITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forms, LAYOUT_FRAGMENTFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guides_file_list, LAYOUT_FRAGMENTGUIDESFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guides_menu, LAYOUT_FRAGMENTGUIDESMENU);
    // The stats layout maps to 43 and the habits list to 44, matching name order rather than the
    // order the constants were declared in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_habit_schedule, LAYOUT_FRAGMENTHABITSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_habit_stats, LAYOUT_FRAGMENTHABITSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_habits_list, LAYOUT_FRAGMENTHABITSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messenger_channels, LAYOUT_FRAGMENTMESSENGERCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messenger_chat, LAYOUT_FRAGMENTMESSENGERCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_fitness_pal, LAYOUT_FRAGMENTMYFITNESSPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program, LAYOUT_FRAGMENTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_programs, LAYOUT_FRAGMENTPROGRAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_photo_add, LAYOUT_FRAGMENTPROGRESSPHOTOADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_photo_compare, LAYOUT_FRAGMENTPROGRESSPHOTOCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_photos_list, LAYOUT_FRAGMENTPROGRESSPHOTOSLIST);
    // From here to 311 the values run 53, 54, 55, 56 and then 57, so the results_tracking list
    // layout follows the four result_tracking layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result_tracking_add_result, LAYOUT_FRAGMENTRESULTTRACKINGADDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result_tracking_detail, LAYOUT_FRAGMENTRESULTTRACKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result_tracking_edit_result, LAYOUT_FRAGMENTRESULTTRACKINGEDITRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result_tracking_results, LAYOUT_FRAGMENTRESULTTRACKINGRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_results_tracking_list, LAYOUT_FRAGMENTRESULTSTRACKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_day, LAYOUT_FRAGMENTSCHEDULEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_week, LAYOUT_FRAGMENTSCHEDULEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trainer_dashboard, LAYOUT_FRAGMENTTRAINERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout, LAYOUT_FRAGMENTWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_landing, LAYOUT_FRAGMENTWORKOUTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_result_add, LAYOUT_FRAGMENTWORKOUTRESULTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_result_edit, LAYOUT_FRAGMENTWORKOUTRESULTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_results, LAYOUT_FRAGMENTWORKOUTRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_results_detail, LAYOUT_FRAGMENTWORKOUTRESULTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_timer, LAYOUT_FRAGMENTWORKOUTTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_timer_intervals, LAYOUT_FRAGMENTWORKOUTTIMERINTERVALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_timer_stopwatch, LAYOUT_FRAGMENTWORKOUTTIMERSTOPWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_timer_timer, LAYOUT_FRAGMENTWORKOUTTIMERTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_calorie_counter_custom_food, LAYOUT_LISTCALORIECOUNTERCUSTOMFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_calorie_counter_custom_food_select, LAYOUT_LISTCALORIECOUNTERCUSTOMFOODSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_cell_calorie_counter_dish, LAYOUT_LISTCELLCALORIECOUNTERDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_cell_calorie_counter_dish_editable, LAYOUT_LISTCELLCALORIECOUNTERDISHEDITABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_cell_calorie_counter_dish_item, LAYOUT_LISTCELLCALORIECOUNTERDISHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_cell_dish_food_item, LAYOUT_LISTCELLDISHFOODITEM);
    // The puts run in layout-name order, so their values climb from 1 to 78 here without gaps or
    // repeats. If two resource ids shared a value, both would reach the same switch case, and the
    // layout whose tag that case does not expect would always throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_cell_food_diary_item, LAYOUT_LISTCELLFOODDIARYITEM);
  }

  /**
   * Builds the binding object for a single root view. It maps the resource id to a local number,
   * requires the root view to carry a tag, then picks the branch for that number. That branch
   * returns a new binding when the tag matches its expected string and throws otherwise. For a
   * layout id that is not in the table, the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or from a layout that is not listed, is absent from the
    // table and comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because 0 means not found, everything below runs only for the 78 known layouts; any other id
    // falls through to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to internalGetViewDataBinding1 as well, so the null
      // check below also covers the second switch.
      final Object tag = view.getTag();
      if(tag == null) {
        // This fails before any branch is chosen, so a known layout whose root has no tag never
        // reaches a tag comparison.
        throw new RuntimeException("view must have a tag");
      }
      // Only numbers 1 to 50 have cases here; a number above 50 matches nothing and drops to the
      // range check after the switch. Each case either returns or throws, so no case falls into
      // the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADHERENCECHART: {
          // The tag must equal this exact string, including the "_0" suffix; the same string is
          // the key InnerLayoutIdLookup uses for this layout. Because the comparison starts from
          // the literal, a tag of any type can be checked, and a tag that is not a String never
          // matches and ends in the exception below.
          if ("layout/fragment_adherence_chart_0".equals(tag)) {
            // The binding is built from the component and the tagged root view; the mapper keeps
            // no reference to it.
            return new FragmentAdherenceChartBindingImpl(component, view);
          }
          // A known resource id paired with another layout's tag, for example
          // "layout/fragment_app_feedback_0" arriving in this case, is rejected rather than bound
          // with the wrong class, and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for fragment_adherence_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPFEEDBACK: {
          if ("layout/fragment_app_feedback_0".equals(tag)) {
            return new FragmentAppFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPRATING: {
          if ("layout/fragment_app_rating_0".equals(tag)) {
            return new FragmentAppRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSESSMENTS: {
          if ("layout/fragment_assessments_0".equals(tag)) {
            return new FragmentAssessmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assessments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODENUTRITIONFORM: {
          if ("layout/fragment_barcode_nutrition_form_0".equals(tag)) {
            return new FragmentBarcodeNutritionFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_nutrition_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODENUTRITIONINSTRUCTIONS: {
          if ("layout/fragment_barcode_nutrition_instructions_0".equals(tag)) {
            return new FragmentBarcodeNutritionInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_nutrition_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEONBOARDING: {
          if ("layout/fragment_barcode_onboarding_0".equals(tag)) {
            return new FragmentBarcodeOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEPRODUCTCONFIRM: {
          if ("layout/fragment_barcode_product_confirm_0".equals(tag)) {
            return new FragmentBarcodeProductConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_product_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEPRODUCTDETAILFORM: {
          if ("layout/fragment_barcode_product_detail_form_0".equals(tag)) {
            return new FragmentBarcodeProductDetailFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_product_detail_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEPRODUCTINSTRUCTIONS: {
          if ("layout/fragment_barcode_product_instructions_0".equals(tag)) {
            return new FragmentBarcodeProductInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_product_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTER: {
          if ("layout/fragment_calorie_counter_0".equals(tag)) {
            return new FragmentCalorieCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERADDCOMMENT: {
          if ("layout/fragment_calorie_counter_add_comment_0".equals(tag)) {
            return new FragmentCalorieCounterAddCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_add_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERBARCODESCAN: {
          if ("layout/fragment_calorie_counter_barcode_scan_0".equals(tag)) {
            return new FragmentCalorieCounterBarcodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_barcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERDAILYSUMMARY: {
          if ("layout/fragment_calorie_counter_daily_summary_0".equals(tag)) {
            return new FragmentCalorieCounterDailySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_daily_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERDISHES: {
          if ("layout/fragment_calorie_counter_dishes_0".equals(tag)) {
            return new FragmentCalorieCounterDishesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_dishes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERENTRYFOODITEM: {
          if ("layout/fragment_calorie_counter_entry_food_item_0".equals(tag)) {
            return new FragmentCalorieCounterEntryFoodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_entry_food_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERENTRYTABS: {
          if ("layout/fragment_calorie_counter_entry_tabs_0".equals(tag)) {
            return new FragmentCalorieCounterEntryTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_entry_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERENTRYTITLE: {
          if ("layout/fragment_calorie_counter_entry_title_0".equals(tag)) {
            return new FragmentCalorieCounterEntryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_entry_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERMEALSUMMARY: {
          if ("layout/fragment_calorie_counter_meal_summary_0".equals(tag)) {
            return new FragmentCalorieCounterMealSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_meal_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALORIECOUNTERSERVINGBREAKDOWN: {
          if ("layout/fragment_calorie_counter_serving_breakdown_0".equals(tag)) {
            return new FragmentCalorieCounterServingBreakdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calorie_counter_serving_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTSELECT: {
          if ("layout/fragment_client_select_0".equals(tag)) {
            return new FragmentClientSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOACHINGMENU: {
          if ("layout/fragment_coaching_menu_0".equals(tag)) {
            return new FragmentCoachingMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coaching_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMFOODITEMEDIT: {
          if ("layout/fragment_custom_food_item_edit_0".equals(tag)) {
            return new FragmentCustomFoodItemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_food_item_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMFOODITEMSELECT: {
          if ("layout/fragment_custom_food_item_select_0".equals(tag)) {
            return new FragmentCustomFoodItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_food_item_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMFOODITEMS: {
          if ("layout/fragment_custom_food_items_0".equals(tag)) {
            return new FragmentCustomFoodItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_food_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISHESADDDISH: {
          if ("layout/fragment_dishes_add_dish_0".equals(tag)) {
            return new FragmentDishesAddDishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dishes_add_dish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISHESADDFOODITEMS: {
          if ("layout/fragment_dishes_add_food_items_0".equals(tag)) {
            return new FragmentDishesAddFoodItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dishes_add_food_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISHESMANAGEMENT: {
          if ("layout/fragment_dishes_management_0".equals(tag)) {
            return new FragmentDishesManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dishes_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISHESQUANTITYDIALOG: {
          if ("layout/fragment_dishes_quantity_dialog_0".equals(tag)) {
            return new FragmentDishesQuantityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dishes_quantity_dialog is invalid. Received: " + tag);
        }
        // Number 31. fragment_food_diary precedes its five fragment_food_diary_* variants (32 to
        // 36) because the shorter name sorts first.
        case  LAYOUT_FRAGMENTFOODDIARY: {
          if ("layout/fragment_food_diary_0".equals(tag)) {
            return new FragmentFoodDiaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYADDCOMMENT: {
          if ("layout/fragment_food_diary_add_comment_0".equals(tag)) {
            return new FragmentFoodDiaryAddCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_add_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYADDFEEDBACK: {
          if ("layout/fragment_food_diary_add_feedback_0".equals(tag)) {
            return new FragmentFoodDiaryAddFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_add_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYADDMEAL: {
          if ("layout/fragment_food_diary_add_meal_0".equals(tag)) {
            return new FragmentFoodDiaryAddMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_add_meal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYDRINKS: {
          if ("layout/fragment_food_diary_drinks_0".equals(tag)) {
            return new FragmentFoodDiaryDrinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_drinks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODDIARYEDITMEAL: {
          if ("layout/fragment_food_diary_edit_meal_0".equals(tag)) {
            return new FragmentFoodDiaryEditMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_diary_edit_meal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODITEMQUANTITYDIALOG: {
          if ("layout/fragment_food_item_quantity_dialog_0".equals(tag)) {
            return new FragmentFoodItemQuantityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_item_quantity_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMS: {
          if ("layout/fragment_forms_0".equals(tag)) {
            return new FragmentFormsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDESFILELIST: {
          if ("layout/fragment_guides_file_list_0".equals(tag)) {
            return new FragmentGuidesFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guides_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDESMENU: {
          if ("layout/fragment_guides_menu_0".equals(tag)) {
            return new FragmentGuidesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guides_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHABITSCHEDULE: {
          if ("layout/fragment_habit_schedule_0".equals(tag)) {
            return new FragmentHabitScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_habit_schedule is invalid. Received: " + tag);
        }
        // This case is 43 and the next one is 44. The cases follow the numbers, while the
        // constants above are declared in a different order; the switch only cares about the
        // values.
        case  LAYOUT_FRAGMENTHABITSTATS: {
          if ("layout/fragment_habit_stats_0".equals(tag)) {
            return new FragmentHabitStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_habit_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHABITSLIST: {
          if ("layout/fragment_habits_list_0".equals(tag)) {
            return new FragmentHabitsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_habits_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSENGERCHANNELS: {
          if ("layout/fragment_messenger_channels_0".equals(tag)) {
            return new FragmentMessengerChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messenger_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSENGERCHAT: {
          if ("layout/fragment_messenger_chat_0".equals(tag)) {
            return new FragmentMessengerChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messenger_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFITNESSPAL: {
          if ("layout/fragment_my_fitness_pal_0".equals(tag)) {
            return new FragmentMyFitnessPalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_fitness_pal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAM: {
          if ("layout/fragment_program_0".equals(tag)) {
            return new FragmentProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMS: {
          if ("layout/fragment_programs_0".equals(tag)) {
            return new FragmentProgramsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_programs is invalid. Received: " + tag);
        }
        // Number 50 is the last case of this switch. Numbers from 51 up, starting with
        // fragment_progress_photo_compare, are handled in internalGetViewDataBinding1.
        case  LAYOUT_FRAGMENTPROGRESSPHOTOADD: {
          if ("layout/fragment_progress_photo_add_0".equals(tag)) {
            return new FragmentProgressPhotoAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_photo_add is invalid. Received: " + tag);
        }
      }
      // layout ids 51 to 100 are resolved by the second lookup method
      if ((localizedLayoutId - 1) / 50 == 1) {
        // The division groups numbers in blocks of fifty. For 51 it gives 50 / 50 = 1 and for 78
        // it gives 77 / 50 = 1, so both are routed here, while 50 gives 49 / 50 = 0. A number
        // above 100 would give 2 and end in null, so a layout numbered past 100 would need another
        // branch.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Every number from 1 to 78 has a case that returns or throws, so with the current table only
    // an unknown layout id reaches this null.
    return null;
  }

  /**
   * Handles local numbers 51 to 78 with the same rule as the first switch: it returns a new
   * binding when the tag equals the expected string and throws IllegalArgumentException otherwise.
   * It relies on getDataBinder to have read and null-checked the tag. If it were called with a
   * null tag, every case would throw IllegalArgumentException with "Received: null" instead of the
   * caller's RuntimeException.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The cases run from 51 to 78 in number order, and every number that reaches this switch from
    // the current table has a case.
    switch(localizedLayoutId) {
      // Number 51 is the first layout beyond the fifty handled by the first switch.
      case  LAYOUT_FRAGMENTPROGRESSPHOTOCOMPARE: {
        if ("layout/fragment_progress_photo_compare_0".equals(tag)) {
          return new FragmentProgressPhotoCompareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_photo_compare is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRESSPHOTOSLIST: {
        if ("layout/fragment_progress_photos_list_0".equals(tag)) {
          return new FragmentProgressPhotosListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_photos_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULTTRACKINGADDRESULT: {
        if ("layout/fragment_result_tracking_add_result_0".equals(tag)) {
          return new FragmentResultTrackingAddResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_tracking_add_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULTTRACKINGDETAIL: {
        if ("layout/fragment_result_tracking_detail_0".equals(tag)) {
          return new FragmentResultTrackingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_tracking_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULTTRACKINGEDITRESULT: {
        if ("layout/fragment_result_tracking_edit_result_0".equals(tag)) {
          return new FragmentResultTrackingEditResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_tracking_edit_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULTTRACKINGRESULTS: {
        if ("layout/fragment_result_tracking_results_0".equals(tag)) {
          return new FragmentResultTrackingResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_tracking_results is invalid. Received: " + tag);
      }
      // Number 57 is placed after 53 to 56 because the cases are ordered by number, not by
      // constant name.
      case  LAYOUT_FRAGMENTRESULTSTRACKINGLIST: {
        if ("layout/fragment_results_tracking_list_0".equals(tag)) {
          return new FragmentResultsTrackingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_results_tracking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULE: {
        if ("layout/fragment_schedule_0".equals(tag)) {
          return new FragmentScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEDAY: {
        if ("layout/fragment_schedule_day_0".equals(tag)) {
          return new FragmentScheduleDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_day is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULEWEEK: {
        if ("layout/fragment_schedule_week_0".equals(tag)) {
          return new FragmentScheduleWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_week is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRAINERDASHBOARD: {
        if ("layout/fragment_trainer_dashboard_0".equals(tag)) {
          return new FragmentTrainerDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trainer_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUT: {
        if ("layout/fragment_workout_0".equals(tag)) {
          return new FragmentWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTLANDING: {
        if ("layout/fragment_workout_landing_0".equals(tag)) {
          return new FragmentWorkoutLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTRESULTADD: {
        if ("layout/fragment_workout_result_add_0".equals(tag)) {
          return new FragmentWorkoutResultAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_result_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTRESULTEDIT: {
        if ("layout/fragment_workout_result_edit_0".equals(tag)) {
          return new FragmentWorkoutResultEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_result_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTRESULTS: {
        if ("layout/fragment_workout_results_0".equals(tag)) {
          return new FragmentWorkoutResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTRESULTSDETAIL: {
        if ("layout/fragment_workout_results_detail_0".equals(tag)) {
          return new FragmentWorkoutResultsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_results_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTTIMER: {
        if ("layout/fragment_workout_timer_0".equals(tag)) {
          return new FragmentWorkoutTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTTIMERINTERVALS: {
        if ("layout/fragment_workout_timer_intervals_0".equals(tag)) {
          return new FragmentWorkoutTimerIntervalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_timer_intervals is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTTIMERSTOPWATCH: {
        if ("layout/fragment_workout_timer_stopwatch_0".equals(tag)) {
          return new FragmentWorkoutTimerStopwatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_timer_stopwatch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTTIMERTIMER: {
        if ("layout/fragment_workout_timer_timer_0".equals(tag)) {
          return new FragmentWorkoutTimerTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_timer_timer is invalid. Received: " + tag);
      }
      // Number 72 is the first list layout; the seven list cases, 72 to 78, close this switch.
      case  LAYOUT_LISTCALORIECOUNTERCUSTOMFOOD: {
        if ("layout/list_calorie_counter_custom_food_0".equals(tag)) {
          return new ListCalorieCounterCustomFoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_calorie_counter_custom_food is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCALORIECOUNTERCUSTOMFOODSELECT: {
        if ("layout/list_calorie_counter_custom_food_select_0".equals(tag)) {
          return new ListCalorieCounterCustomFoodSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_calorie_counter_custom_food_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCELLCALORIECOUNTERDISH: {
        if ("layout/list_cell_calorie_counter_dish_0".equals(tag)) {
          return new ListCellCalorieCounterDishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_cell_calorie_counter_dish is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCELLCALORIECOUNTERDISHEDITABLE: {
        if ("layout/list_cell_calorie_counter_dish_editable_0".equals(tag)) {
          return new ListCellCalorieCounterDishEditableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_cell_calorie_counter_dish_editable is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCELLCALORIECOUNTERDISHITEM: {
        if ("layout/list_cell_calorie_counter_dish_item_0".equals(tag)) {
          return new ListCellCalorieCounterDishItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_cell_calorie_counter_dish_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCELLDISHFOODITEM: {
        if ("layout/list_cell_dish_food_item_0".equals(tag)) {
          return new ListCellDishFoodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_cell_dish_food_item is invalid. Received: " + tag);
      }
      // Number 78 is the highest local number in use, which leaves 79 to 100 free within this
      // method's range.
      case  LAYOUT_LISTCELLFOODDIARYITEM: {
        if ("layout/list_cell_food_diary_item_0".equals(tag)) {
          return new ListCellFoodDiaryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_cell_food_diary_item is invalid. Received: " + tag);
      }
    }
    // Only a number from 51 to 100 without a case gets here. None of 79 to 100 is produced by
    // INTERNAL_LAYOUT_ID_LOOKUP, so this is not reached with the current table.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. It returns null for a null or empty
   * array and for an unknown layout id. For a known layout it only requires the first view to have
   * a tag; no layout is dispatched here, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is checked before views[0] is read below, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as the single-view overload, and 0 again means the layout is
    // not one of these.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout whose first view has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a tag string back into its layout
   * resource id. For example, "layout/fragment_workout_0" gives R.layout.fragment_workout. The
   * same name without the "_0" suffix, or a tag from another module, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, so a null tag alone never causes
    // InnerLayoutIdLookup to be loaded.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys runs the nested class's static initializer on first use, so the 78-entry map
    // is built on the first non-null call rather than when this class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag yields a null Integer, which has to be checked before unboxing; returning it
    // directly would throw a NullPointerException. Returning 0 matches the "not found" value the
    // SparseIntArray uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name: 0 gives "_all", 1 gives "timerViewModel" and 2
   * gives "viewModel". Any other id, including a negative one, gives null because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its three entries; later calls only read them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for layouts this one does not cover: the base adapters mapper from
   * androidx.databinding and the mapper from the expandable text view library package. Each call
   * builds a new list holding new mapper instances; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.github.glailton.expandabletextview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the id-to-name table in its own class means that, under Java's class initialization
   * rules, it is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 3 covers the three ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The ids are consecutive from 0, and each string is exactly what convertBrIdToString
      // returns for that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "timerViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource-id table for getLayoutId and, like InnerBrLookup, is built on first
   * read. Its keys are the same strings the cases in both switch methods compare against, so any
   * tag accepted there also resolves here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 78 rounds up to a table of 128 buckets. At the default load factor of
     * 0.75 the map resizes only after 96 entries, so the 78 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Each key is "layout/", then the layout name, then "_0", and each value is the R.layout id
      // that is also a key in INTERNAL_LAYOUT_ID_LOOKUP. So an id returned by getLayoutId leads
      // back, through getDataBinder, to the case that accepts this same tag.
      sKeys.put("layout/fragment_adherence_chart_0", R.layout.fragment_adherence_chart);
      sKeys.put("layout/fragment_app_feedback_0", R.layout.fragment_app_feedback);
      sKeys.put("layout/fragment_app_rating_0", R.layout.fragment_app_rating);
      sKeys.put("layout/fragment_assessments_0", R.layout.fragment_assessments);
      sKeys.put("layout/fragment_barcode_nutrition_form_0", R.layout.fragment_barcode_nutrition_form);
      sKeys.put("layout/fragment_barcode_nutrition_instructions_0", R.layout.fragment_barcode_nutrition_instructions);
      sKeys.put("layout/fragment_barcode_onboarding_0", R.layout.fragment_barcode_onboarding);
      sKeys.put("layout/fragment_barcode_product_confirm_0", R.layout.fragment_barcode_product_confirm);
      sKeys.put("layout/fragment_barcode_product_detail_form_0", R.layout.fragment_barcode_product_detail_form);
      sKeys.put("layout/fragment_barcode_product_instructions_0", R.layout.fragment_barcode_product_instructions);
      sKeys.put("layout/fragment_calorie_counter_0", R.layout.fragment_calorie_counter);
      sKeys.put("layout/fragment_calorie_counter_add_comment_0", R.layout.fragment_calorie_counter_add_comment);
      sKeys.put("layout/fragment_calorie_counter_barcode_scan_0", R.layout.fragment_calorie_counter_barcode_scan);
      sKeys.put("layout/fragment_calorie_counter_daily_summary_0", R.layout.fragment_calorie_counter_daily_summary);
      sKeys.put("layout/fragment_calorie_counter_dishes_0", R.layout.fragment_calorie_counter_dishes);
      sKeys.put("layout/fragment_calorie_counter_entry_food_item_0", R.layout.fragment_calorie_counter_entry_food_item);
      sKeys.put("layout/fragment_calorie_counter_entry_tabs_0", R.layout.fragment_calorie_counter_entry_tabs);
      sKeys.put("layout/fragment_calorie_counter_entry_title_0", R.layout.fragment_calorie_counter_entry_title);
      sKeys.put("layout/fragment_calorie_counter_meal_summary_0", R.layout.fragment_calorie_counter_meal_summary);
      sKeys.put("layout/fragment_calorie_counter_serving_breakdown_0", R.layout.fragment_calorie_counter_serving_breakdown);
      sKeys.put("layout/fragment_client_select_0", R.layout.fragment_client_select);
      sKeys.put("layout/fragment_coaching_menu_0", R.layout.fragment_coaching_menu);
      sKeys.put("layout/fragment_custom_food_item_edit_0", R.layout.fragment_custom_food_item_edit);
      sKeys.put("layout/fragment_custom_food_item_select_0", R.layout.fragment_custom_food_item_select);
      sKeys.put("layout/fragment_custom_food_items_0", R.layout.fragment_custom_food_items);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_dishes_add_dish_0", R.layout.fragment_dishes_add_dish);
      sKeys.put("layout/fragment_dishes_add_food_items_0", R.layout.fragment_dishes_add_food_items);
      sKeys.put("layout/fragment_dishes_management_0", R.layout.fragment_dishes_management);
      sKeys.put("layout/fragment_dishes_quantity_dialog_0", R.layout.fragment_dishes_quantity_dialog);
      sKeys.put("layout/fragment_food_diary_0", R.layout.fragment_food_diary);
      sKeys.put("layout/fragment_food_diary_add_comment_0", R.layout.fragment_food_diary_add_comment);
      sKeys.put("layout/fragment_food_diary_add_feedback_0", R.layout.fragment_food_diary_add_feedback);
      sKeys.put("layout/fragment_food_diary_add_meal_0", R.layout.fragment_food_diary_add_meal);
      sKeys.put("layout/fragment_food_diary_drinks_0", R.layout.fragment_food_diary_drinks);
      sKeys.put("layout/fragment_food_diary_edit_meal_0", R.layout.fragment_food_diary_edit_meal);
      sKeys.put("layout/fragment_food_item_quantity_dialog_0", R.layout.fragment_food_item_quantity_dialog);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_forms_0", R.layout.fragment_forms);
      sKeys.put("layout/fragment_guides_file_list_0", R.layout.fragment_guides_file_list);
      sKeys.put("layout/fragment_guides_menu_0", R.layout.fragment_guides_menu);
      sKeys.put("layout/fragment_habit_schedule_0", R.layout.fragment_habit_schedule);
      sKeys.put("layout/fragment_habit_stats_0", R.layout.fragment_habit_stats);
      // In this map the habits list key needs no ordering: HashMap ignores insertion order, so
      // only the key and value strings must match the other tables.
      sKeys.put("layout/fragment_habits_list_0", R.layout.fragment_habits_list);
      sKeys.put("layout/fragment_messenger_channels_0", R.layout.fragment_messenger_channels);
      sKeys.put("layout/fragment_messenger_chat_0", R.layout.fragment_messenger_chat);
      sKeys.put("layout/fragment_my_fitness_pal_0", R.layout.fragment_my_fitness_pal);
      sKeys.put("layout/fragment_program_0", R.layout.fragment_program);
      sKeys.put("layout/fragment_programs_0", R.layout.fragment_programs);
      sKeys.put("layout/fragment_progress_photo_add_0", R.layout.fragment_progress_photo_add);
      sKeys.put("layout/fragment_progress_photo_compare_0", R.layout.fragment_progress_photo_compare);
      sKeys.put("layout/fragment_progress_photos_list_0", R.layout.fragment_progress_photos_list);
      sKeys.put("layout/fragment_result_tracking_add_result_0", R.layout.fragment_result_tracking_add_result);
      sKeys.put("layout/fragment_result_tracking_detail_0", R.layout.fragment_result_tracking_detail);
      sKeys.put("layout/fragment_result_tracking_edit_result_0", R.layout.fragment_result_tracking_edit_result);
      sKeys.put("layout/fragment_result_tracking_results_0", R.layout.fragment_result_tracking_results);
      // Its key and value must stay paired as in INTERNAL_LAYOUT_ID_LOOKUP, where this resource id
      // maps to 57.
      sKeys.put("layout/fragment_results_tracking_list_0", R.layout.fragment_results_tracking_list);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_day_0", R.layout.fragment_schedule_day);
      sKeys.put("layout/fragment_schedule_week_0", R.layout.fragment_schedule_week);
      sKeys.put("layout/fragment_trainer_dashboard_0", R.layout.fragment_trainer_dashboard);
      sKeys.put("layout/fragment_workout_0", R.layout.fragment_workout);
      sKeys.put("layout/fragment_workout_landing_0", R.layout.fragment_workout_landing);
      sKeys.put("layout/fragment_workout_result_add_0", R.layout.fragment_workout_result_add);
      sKeys.put("layout/fragment_workout_result_edit_0", R.layout.fragment_workout_result_edit);
      sKeys.put("layout/fragment_workout_results_0", R.layout.fragment_workout_results);
      sKeys.put("layout/fragment_workout_results_detail_0", R.layout.fragment_workout_results_detail);
      sKeys.put("layout/fragment_workout_timer_0", R.layout.fragment_workout_timer);
      sKeys.put("layout/fragment_workout_timer_intervals_0", R.layout.fragment_workout_timer_intervals);
      sKeys.put("layout/fragment_workout_timer_stopwatch_0", R.layout.fragment_workout_timer_stopwatch);
      sKeys.put("layout/fragment_workout_timer_timer_0", R.layout.fragment_workout_timer_timer);
      sKeys.put("layout/list_calorie_counter_custom_food_0", R.layout.list_calorie_counter_custom_food);
      sKeys.put("layout/list_calorie_counter_custom_food_select_0", R.layout.list_calorie_counter_custom_food_select);
      sKeys.put("layout/list_cell_calorie_counter_dish_0", R.layout.list_cell_calorie_counter_dish);
      sKeys.put("layout/list_cell_calorie_counter_dish_editable_0", R.layout.list_cell_calorie_counter_dish_editable);
      sKeys.put("layout/list_cell_calorie_counter_dish_item_0", R.layout.list_cell_calorie_counter_dish_item);
      sKeys.put("layout/list_cell_dish_food_item_0", R.layout.list_cell_dish_food_item);
      // This is the last of the 78 entries. A layout added to the other tables needs a matching
      // put here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/list_cell_food_diary_item_0", R.layout.list_cell_food_diary_item);
    }
  }
}
