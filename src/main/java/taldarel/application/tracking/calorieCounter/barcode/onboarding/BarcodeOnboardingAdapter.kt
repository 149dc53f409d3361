/*
 * Supplies the four pages of the barcode onboarding pager, each showing a heading, body text and
 * drawable in a list_cell_barcode_onboarding cell. The step list is rebuilt from literals on every
 * call, so the item count and each bound page read a fresh list. The fragment uses the size of
 * that same list to tell when the last page is showing.
 */
package taldarel.application.tracking.calorieCounter.barcode.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldarel.ptd.R

import taldarel.model.OnboardingStep

class BarcodeOnboardingAdapter : RecyclerView.Adapter<BarcodeOnboardingAdapter.StepViewHolder>(){

    inner class StepViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var heading: TextView = item.findViewById(R.id.barcode_onboarding_heading)
        var body: TextView = item.findViewById(R.id.barcode_onboarding_body)
        var image: ImageView = item.findViewById(R.id.barcode_onboarding_image)
    }

    /**
     * Returns a new list on each call. The order here is the page order, and the list's size
     * decides which page the fragment treats as last.
     */
    fun getSteps(): List<OnboardingStep> {
        return listOf(
            OnboardingStep("Barcode scanning has arrived \uD83C\uDF7D\uFE0F", "Calorie Counter now includes product barcode scanning, making it easier to add food items to your entries.", R.drawable.onboarding_barcode_1_),
            OnboardingStep("Simply tap, scan and log your food", "When adding food, tap the barcode icon to begin scanning any barcode. It's as easy as one, two, three.", R.drawable.onboarding_barcode_2_),
            OnboardingStep("No barcode? No worries!", "If a barcode is not recognised, simply take a photo of the food label and our built-in AI will do the rest. Enjoy!", R.drawable.onboarding_barcode_3_),
            OnboardingStep("Create and save custom food items", "You can also create custom food and save any scanned barcode that's not in the system to your custom food list, enjoy!", R.drawable.onboarding_barcode_4_)
        )
    }

    override fun getItemCount(): Int {
        return getSteps().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_barcode_onboarding, parent, false)
        return StepViewHolder(view)
    }

    /**
     * Each position from 0 to 3 maps to the step at the same index, and all three views are set
     * from that step.
     */
    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.heading.text = getSteps()[position].heading
        holder.body.text = getSteps()[position].body
        holder.image.setImageResource(getSteps()[position].image)
    }
}
