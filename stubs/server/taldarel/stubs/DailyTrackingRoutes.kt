package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import taldarel.stubs.StubServer.Reply
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Habits, results sheets, the meal-adherence chart and food-diary feedback, stored per client.
private const val C = "/trainers/(\\d+)/clients/(\\d+)"
private val serverDate = SimpleDateFormat("E d MMM yy", Locale.ENGLISH)
private val meals = listOf("meal1", "meal2", "meal3", "meal4", "meal5", "meal6", "drink")

private fun StubServer.rows(key: String, client: Int): List<JsonObject> =
    data.getAsJsonArray(key).map { it.asJsonObject }.filter { it.get("client").asInt == client }

private fun JsonObject.without(vararg keys: String) = deepCopy().also { copy -> keys.forEach { copy.remove(it) } }

private fun valid(type: String?, value: String): Boolean = value.isEmpty() || when (type) {
    "int" -> value.toIntOrNull() != null
    "decimal" -> value.toDoubleOrNull() != null
    "time" -> Regex("\\d{2}:\\d{2}").matches(value)
    else -> true
}

fun StubServer.dailyTrackingRoutes() {
    route("GET", "$C/habits") { req ->
        val client = client(req) ?: return@route Reply(403)
        Reply(200, JsonArray().apply { rows("habits", client).forEach { add(it.without("client")) } })
    }
    route("POST", "$C/habits/events/(\\d+)/checkin") { req ->
        val client = client(req) ?: return@route Reply(403)
        val state = req.params["state"]
        if (state != "yes" && state != "no") return@route Reply(422, mapOf("error" to "state must be yes or no"))
        val event = rows("habits", client).flatMap { it.getAsJsonArray("scheduled_events").map { e -> e.asJsonObject } }
            .firstOrNull { it.get("id").asString == req.path[2] } ?: return@route Reply(404)
        event.addProperty("checked_in_as", state)
        Reply(200, mapOf("success" to true))
    }
    route("GET", "$C/result-tracking") { req ->
        val client = client(req) ?: return@route Reply(403)
        Reply(200, JsonArray().apply { rows("result_sheets", client).forEach { add(it.without("client", "records")) } })
    }
    route("POST", "$C/result-tracking/(\\d+)/records") { req ->
        val client = client(req) ?: return@route Reply(403)
        val sheet = rows("result_sheets", client).firstOrNull { it.get("id").asString == req.path[2] } ?: return@route Reply(404)
        val record = req.json()
        val columns = sheet.getAsJsonArray("columns").map { it.asJsonObject }.associateBy { it.get("id").asString }
        val values = record.getAsJsonArray("values").map { it.asJsonObject }
        val bad = values.any { v ->
            val column = columns[v.get("column_id").asString]
            column == null || !valid(column.get("unit_type")?.asString, v.get("value").asString)
        }
        if (bad || record.get("date")?.asString.isNullOrEmpty()) return@route Reply(422, mapOf("error" to "Invalid record"))
        val records = sheet.getAsJsonArray("records")
        record.addProperty("id", records.size() + 1)
        records.add(record)
        Reply(201, record)
    }
    route("GET", "$C/adherence-chart") { req ->
        val client = client(req) ?: return@route Reply(403)
        val day = Calendar.getInstance().apply {
            time = serverDate.parse(req.params.getValue("date"))
            add(Calendar.DATE, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        }
        val stored = rows("adherence_charts", client)
        Reply(200, JsonArray().apply {
            repeat(7) {
                val date = serverDate.format(day.time)
                add(stored.firstOrNull { it.get("date").asString == date }?.without("client")
                    ?: JsonObject().apply { meals.forEach { addProperty(it, "") }; addProperty("date", date) })
                day.add(Calendar.DATE, 1)
            }
        })
    }
    route("POST", "$C/adherence-chart") { req ->
        val client = client(req) ?: return@route Reply(403)
        val chart = req.json()
        val date = serverDate.format(serverDate.parse(chart.get("date").asString))
        val charts = data.getAsJsonArray("adherence_charts")
        rows("adherence_charts", client).firstOrNull { it.get("date").asString == date }?.let { charts.remove(it) }
        charts.add(JsonObject().apply {
            addProperty("client", client)
            addProperty("date", date)
            meals.forEach { add(it, chart.get(it) ?: JsonNull.INSTANCE) }
        })
        Reply(200, mapOf("success" to true))
    }
    route("GET", "$C/food-diary/feedback") { req ->
        val client = client(req) ?: return@route Reply(403)
        val feedback = rows("food_diary_feedback", client).firstOrNull { it.get("date").asString == req.params["date"] }
        if (feedback == null) Reply(204) else Reply(200, feedback.without("client"))
    }
    route("POST", "$C/food-diary/feedback") { req ->
        val client = client(req) ?: return@route Reply(403)
        val description = req.params["description"]
        if (description.isNullOrEmpty()) return@route Reply(422, mapOf("error" to "description is required"))
        val all = data.getAsJsonArray("food_diary_feedback")
        val feedback = rows("food_diary_feedback", client).firstOrNull { it.get("date").asString == req.params["date"] }
            ?: JsonObject().apply {
                addProperty("id", all.size() + 1)
                addProperty("client", client)
                addProperty("date", req.params.getValue("date"))
                all.add(this)
            }
        feedback.addProperty("description", description)
        Reply(200, feedback.without("client"))
    }
}
