package taldarel.application.tracking.calorieCounter.dishes

import androidx.fragment.app.Fragment

/** The entry tabs' dishes tab; its list comes with the dishes screens. */
class CalorieCounterDishesFragment : Fragment()
