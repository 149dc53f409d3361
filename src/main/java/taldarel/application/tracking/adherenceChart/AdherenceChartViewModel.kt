/*
 * Keeps one fetched list of adherence charts in memory and shows the chart for the selected day.
 * setCurrentDate stores the day and its label, then update reuses the cached list when the day
 * lies inside dateRange, or calls fetchChart otherwise. fetchChart builds the Monday–Sunday range
 * and requests charts for the selected date. On success it replaces chartsForCurrentWeek,
 * publishes the chart matching the day and publishes the dates that have entries.
 * displayLoadingError is lateinit, so it must be assigned before setCurrentDate is first called.
 */
package taldarel.application.tracking.adherenceChart

import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

import kotlin.ranges.ClosedRange

import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

import taldarel.model.AdherenceChart
import taldarel.model.AdherenceChartPostResult
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.longDayNameDate
import taldarel.shared.helpers.serverDate
import taldarel.shared.helpers.strServerDate
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdherenceChartViewModel : ViewModel() {
    private val api = NetworkProvider.ptdApi()
    /**
     * Holds View.VISIBLE or View.GONE, so a progress view can use it directly; it stays unset
     * until the first fetch.
     */
    var loading = MutableLiveData<Int>()
    var saving = MutableLiveData<Int>()
    private val _currentDate = MutableLiveData<String>()
    val currentDate: LiveData<String> = _currentDate
    private val _selectedDate = MutableLiveData<Date>()
    val selectedDate: LiveData<Date> = _selectedDate
    private val _entryDates = MutableLiveData<List<Date>>()
    val entryDates: LiveData<List<Date>> = _entryDates
    private val _chart = MutableLiveData<AdherenceChart>()
    val chart: LiveData<AdherenceChart> = _chart
    /**
     * Result of the last successful fetch; it is empty before any fetch, and a null body also
     * leaves it empty.
     */
    private var chartsForCurrentWeek = listOf<AdherenceChart>()
    /**
     * A null range means nothing is cached: before the first fetch, and again after a failed one,
     * so the next date fetches again.
     */
    private var dateRange: ClosedRange<Date>? = null
    /**
     * Called on request failure, on an unsuccessful response and when no date is selected; using
     * it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var displayLoadingError: () -> Unit

    init {
        saving.value = GONE
    }

    fun setCurrentDate(date: Date) {
        // Set before update, because fetchChart and getChartForCurrentDate both read
        // selectedDate.value.
        _selectedDate.value = date
        _currentDate.value = longDayNameDate(date)
        update(date)
    }

    fun setEntryDates(dates: List<Date>) {
        _entryDates.value = dates
    }

    fun setChart(chart: AdherenceChart) {
        _chart.value = chart
    }

    fun getChartForCurrentDate(): AdherenceChart? {
        // Compares each chart's date with the selected day in server format and returns null when
        // none match, for example a day missing from the fetched list.
        return chartsForCurrentWeek
                .filter { it.date == selectedDate.value?.serverDate() }
                .firstOrNull()
    }

    fun getFilteredEntryDates(): List<Date> {
        // Keeps only charts with an entry; mapNotNull drops any whose strServerDate conversion
        // gives null.
        return chartsForCurrentWeek
                .filter { it.hasEntry }
                .mapNotNull { it.date.strServerDate() }
    }

    /**
     * Checks whether the given date falls within the current date range.
     * It does, it just updates the chart to reflect that date chart values,
     * if not it fetches a range of charts so we have them locally.
     */
    private fun update(day: Date) {
        if (dateRange != null) {
            if (!dateRange!!.contains(day)) {
                fetchChart()
            } else {
                // With the day in range but no matching chart, chart keeps its previous value.
                getChartForCurrentDate()?.let {
                    setChart(it)
                }
            }
        } else {
            fetchChart()
        }
    }

    /**
     * Creates a date range from the given day.
     * Example: passing in today gives you back the date range of
     * the current week.
     */
    private fun createDateRange(date: Date) {
        // For Wednesday the 10th, with(MONDAY) gives the 8th and with(SUNDAY) gives the 14th,
        // because both stay in the same Monday-first week in the device zone.
        val selectedDate = Instant.ofEpochMilli(date.time).atZone(ZoneId.systemDefault()).toLocalDate()
        val firstDayOfWeek = selectedDate.with(DayOfWeek.MONDAY)
        val lastDayOfWeek = selectedDate.with(DayOfWeek.SUNDAY)
        // valueOf parses the yyyy-mm-dd text into local midnight of that day, so each range bound
        // is that midnight instant.
        val firstDayDate = java.sql.Date.valueOf(firstDayOfWeek.toString())
        val lastDayDate = java.sql.Date.valueOf(lastDayOfWeek.toString())
        dateRange = firstDayDate.rangeTo(lastDayDate)
    }

    private fun fetchChart() {
        // The range is built before the request and dropped if the request fails, so a later date
        // in this week, or a retry, fetches the week again.
        if (selectedDate.value != null) {
            createDateRange(selectedDate.value!!)
        }
        if (selectedDate.value != null) {
            val identifiers = UserPreferences().getIdentifiers()
            loading.value = VISIBLE
            if (identifiers != null) {
                api.getAdherenceChart(identifiers.trainer, identifiers.client, selectedDate.value!!.serverDate())
                    .enqueue(object : Callback<List<AdherenceChart>> {
                        override fun onFailure(call: Call<List<AdherenceChart>>, t: Throwable) {
                            loading.value = GONE
                            dateRange = null
                            displayLoadingError()
                        }

                        override fun onResponse(call: Call<List<AdherenceChart>>, response: Response<List<AdherenceChart>>) {
                            if (response.isSuccessful) {
                                // A successful response with no body is treated as an empty week.
                                chartsForCurrentWeek = response.body() ?: emptyList()
                                getChartForCurrentDate()?.let {
                                    setChart(it)
                                }
                                // Entry dates are recomputed from the new list even when no chart
                                // matched the selected day.
                                setEntryDates(getFilteredEntryDates())
                                loading.value = GONE
                            } else {
                                loading.value = GONE
                                dateRange = null
                                displayLoadingError()
                            }
                        }
                    })
            }
        } else {
            displayLoadingError()
        }
    }

    /**
     * Shows the saving indicator until a callback arrives. complete gets success(true) for a 2xx
     * response and a failure otherwise; chartsForCurrentWeek is not updated here.
     */
    fun saveChart(chart: AdherenceChart, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().getIdentifiers()
        saving.value = VISIBLE
        if (identifiers != null) {
            api.updateAdherenceChart(identifiers.trainer, identifiers.client, chart)
                .enqueue(object: Callback<AdherenceChartPostResult> {
                    override fun onFailure(call: Call<AdherenceChartPostResult>, t: Throwable) {
                        saving.value = GONE
                        complete(Result.failure(t))
                    }

                    override fun onResponse(call: Call<AdherenceChartPostResult>, response: Response<AdherenceChartPostResult>) {
                        saving.value = GONE
                        if (response.isSuccessful) {
                            complete(Result.success(true))
                        } else {
                            // Wraps the HTTP status message so callers can read a failure the same
                            // way as a network error.
                            val exception = Exception(response.message())
                            complete(Result.failure(exception))
                        }
                    }
                })

        }
    }
}
