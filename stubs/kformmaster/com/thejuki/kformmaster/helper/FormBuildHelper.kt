/*
 * Stand-in for KFormMaster (com.thejuki.kformmaster), a form library not served on Maven Central,
 * in the builder forms this app calls: RecyclerView.form { populate { textField {}; dateTimePickerField {} } }
 * and form { text(tag) {}; textArea(tag) {}; number(tag) {}; date(tag) {} }. Each element is a row
 * of the RecyclerView (its title and an input; dates open the pickers); required elements are
 * invalid while empty.
 */
package com.thejuki.kformmaster.helper

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

internal enum class Kind { Text, TextArea, Number, Date, DateTime }

class FormElement internal constructor(internal val kind: Kind) {
    var tag = -1
    var title: String? = null
    var hint: String? = null
    var info: String? = null
    var required = false
    @set:JvmName("setIsRequired")
    var isRequired by this::required
    var isReadOnly = false
    var autocomplete = true
    var defaultDate: Date? = null
    var value: Any? = null
    var defaultValue: Any? = null
        set(v) { field = v; value = v }
    var valueInt: Int? = null
        set(v) { field = v; value = v }
    var valueDecimal: Double? = null
        set(v) { field = v; value = v; decimal = true }
    /** Formats the value for the row and for valueAsString. */
    var resetFilter: ((Any?) -> String)? = null
    var onFocus: (() -> Unit)? = null
    /** Sets the value, as a picker does. */
    val onChange: ((Any?) -> Unit)? = { value = it; changed?.invoke() }
    var error: String? = null
        set(v) { field = v; changed?.invoke() }
    internal var decimal = false
    internal var changed: (() -> Unit)? = null

    val isValid: Boolean get() = !required || !value?.toString().isNullOrBlank()

    val valueAsString: String
        get() = when (val v = value) {
            null -> ""
            else -> resetFilter?.invoke(v) ?: if (v is Date) format().format(v) else v.toString()
        }

    private fun format() = if (kind == Kind.Date) DateFormat.getDateInstance() else DateFormat.getDateTimeInstance()

    internal val typed get() = kind != Kind.Date && kind != Kind.DateTime && !isReadOnly
}

class FormBuildHelper(private val recyclerView: RecyclerView) {
    @get:JvmName("elementList")
    val elements = mutableListOf<FormElement>()

    fun getElements(): List<FormElement> = elements

    val isValidForm: Boolean get() = elements.all { it.isValid }

    fun populate(init: FormBuildHelper.() -> Unit) = init()

    fun textField(init: FormElement.() -> Unit) = add(Kind.Text, -1, init)

    fun dateTimePickerField(init: FormElement.() -> Unit) = add(Kind.DateTime, -1, init)

    internal fun add(kind: Kind, tag: Int, init: FormElement.() -> Unit) {
        elements.add(FormElement(kind).apply { this.tag = tag; init() })
    }

    internal fun attach() {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = object : RecyclerView.Adapter<Row>() {
            override fun getItemCount() = elements.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(LinearLayout(parent.context))
            override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(elements[position])
        }
    }

    private class Row(layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        val title = TextView(layout.context)
        val input = EditText(layout.context)
        var element: FormElement? = null

        init {
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.addView(title)
            layout.addView(input)
            input.doAfterTextChanged { text -> element?.takeIf { it.typed }?.value = text.toString() }
            input.setOnClickListener { element?.let { if (!it.typed) pick(it) } }
        }

        fun bind(e: FormElement) {
            element = e
            e.changed = { if (element === e) show(e) }
            title.text = listOfNotNull(e.title, e.info).joinToString(" · ")
            input.hint = e.hint
            input.isFocusable = e.typed
            input.inputType = when {
                e.kind == Kind.TextArea -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                e.kind == Kind.Number && e.decimal -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                e.kind == Kind.Number -> InputType.TYPE_CLASS_NUMBER
                e.autocomplete -> InputType.TYPE_CLASS_TEXT
                else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }
            show(e)
        }

        private fun show(e: FormElement) {
            if (input.text.toString() != e.valueAsString) input.setText(e.valueAsString)
            input.error = e.error
        }

        private fun pick(e: FormElement) {
            val context = input.context
            if (e.kind != Kind.Date && e.kind != Kind.DateTime) {
                e.onFocus?.invoke()
                return
            }
            val calendar = Calendar.getInstance().apply { (e.value as? Date ?: e.defaultDate)?.let { time = it }; set(Calendar.SECOND, 0) }
            DatePickerDialog(context, { _, year, month, day ->
                calendar.set(year, month, day)
                if (e.kind == Kind.Date) e.onChange?.invoke(calendar.time)
                else TimePickerDialog(context, { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    e.onChange?.invoke(calendar.time)
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }
}

fun RecyclerView.form(init: FormBuildHelper.() -> Unit): FormBuildHelper = FormBuildHelper(this).apply(init).apply { attach() }

fun FormBuildHelper.text(tag: Int, init: FormElement.() -> Unit) = add(Kind.Text, tag, init)

fun FormBuildHelper.textArea(tag: Int, init: FormElement.() -> Unit) = add(Kind.TextArea, tag, init)

fun FormBuildHelper.number(tag: Int, init: FormElement.() -> Unit) = add(Kind.Number, tag, init)

fun FormBuildHelper.date(tag: Int, init: FormElement.() -> Unit) = add(Kind.Date, tag, init)
