package taldarel.application.tracking.calorieCounter.custom

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputLayout

/** Keeps a form field and the view model's text for it in step, both ways. */
fun TextInputLayout.bindText(owner: LifecycleOwner, text: MutableLiveData<String>) {
    val field = editText!!
    text.observe(owner) { if (field.text.toString() != (it ?: "")) field.setText(it) }
    field.doAfterTextChanged { if (text.value != it.toString()) text.value = it.toString() }
}
