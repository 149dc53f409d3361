package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import taldarel.stubs.StubServer.Reply
import taldarel.stubs.StubServer.Request

// The app's Date.serverDateTime() form, and the form stored events carry.
private val appDate = DateTimeFormatter.ofPattern("EEE MMM d yyyy h:mm:ss a", Locale.ENGLISH)
private val eventDate = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private const val PAIR = "/trainers/(\\d+)/clients/(\\d+)"

/**
 * The client dashboard: today's schedule, completion widgets counted from the stored check-ins, the
 * trainer's bio; check-ins, moves and deletions of events; unread messages; the trainer's clients.
 * Seeded events carry a day offset from today until moved.
 */
fun StubServer.dashboardRoutes() {
    route("GET", "$PAIR/dashboard") { req ->
        pairError(req)?.let { return@route it }
        val (trainer, client) = req.path.map { it.toInt() }
        val day = LocalDateTime.parse(req.params.getValue("date"), appDate).toLocalDate().toString()
        val events = schedule().filter { it.get("trainer").asInt == trainer && it.get("client").asInt == client }
        Reply(200, JsonObject().apply {
            addProperty("user_can_move_events", canMove(req))
            add("today", JsonArray().apply {
                events.filter { date(it).startsWith(day) }.sortedBy { date(it) }.forEach { e ->
                    add(JsonObject().apply {
                        listOf("id", "title", "type", "sub_type", "checked_in_as", "workout").forEach { add(it, e.get(it)) }
                        addProperty("date", date(e))
                    })
                }
            })
            add("completion_widgets", JsonArray().apply {
                add(widget("Overall", events))
                add(widget("Workouts", events.filter { it.get("type").asString == "Program" }))
            })
            add("about_trainer", data.getAsJsonObject("trainer_bios").get(trainer.toString()))
        })
    }
    route("POST", "$PAIR/schedule/(\\d+)/checkin") { req ->
        val state = req.params.getValue("checked_in_as")
        require(state in listOf("yes", "no", "missed"))
        pairError(req) ?: event(req)?.let { it.addProperty("checked_in_as", state); Reply(200) } ?: notFound("Event not found")
    }
    route("POST", "$PAIR/schedule/(\\d+)/move") { req ->
        val date = LocalDateTime.parse(req.params.getValue("date"), appDate).format(eventDate)
        pairError(req) ?: if (!canMove(req)) Reply(403) else event(req)?.let {
            it.remove("day")
            it.addProperty("date", date)
            Reply(200)
        } ?: notFound("Event not found")
    }
    route("DELETE", "$PAIR/schedule/(\\d+)") { req ->
        pairError(req) ?: if (!canMove(req)) Reply(403) else event(req)?.let {
            data.getAsJsonArray("schedule").remove(it)
            Reply(200)
        } ?: notFound("Event not found")
    }
    route("GET", "/messages/unread-count") { req ->
        val id = req.user!!.get("id").asInt
        Reply(200, data.getAsJsonArray("messages").map { it.asJsonObject }.count { it.get("to").asInt == id && !it.get("read").asBoolean })
    }
    route("GET", "/trainer/clients") { req ->
        val user = req.user!!
        if (user.get("user_type").asString != "trainer") return@route Reply(403)
        val search = req.params["search"] ?: ""
        Reply(200, JsonArray().apply {
            ids(user, "clients").mapNotNull { user(it) }.filter { c ->
                listOf("first_name", "last_name", "email").any { c.get(it).asString.contains(search, ignoreCase = true) }
            }.forEach { add(publicUser(it)) }
        })
    }
}

private fun notFound(message: String) = Reply(404, mapOf("error" to message), reason = message)

/** The answers the app turns into a log out: the user is neither side of the pair, or the pair is gone. */
private fun StubServer.pairError(req: Request): Reply? {
    val (trainer, client) = req.path.take(2).map { it.toInt() }
    val user = req.user!!
    val id = user.get("id").asInt
    val member = if (user.get("user_type").asString == "trainer") id == trainer else id == client && trainer in ids(user, "trainers")
    return when {
        !member -> notFound("User is not trainer or client of trainer")
        client !in ids(user(trainer)!!, "clients") -> notFound("Client not found for trainer")
        else -> null
    }
}

/** Trainers move and delete their clients' events; a client only where the trainer allows it. */
private fun StubServer.canMove(req: Request) =
    req.user!!.get("user_type").asString == "trainer" || req.path[1].toInt() in ids(data, "clients_can_move_events")

private fun StubServer.schedule() = data.getAsJsonArray("schedule").map { it.asJsonObject }

private fun StubServer.event(req: Request): JsonObject? {
    val (trainer, client, id) = req.path.map { it.toInt() }
    return schedule().firstOrNull { it.get("id").asInt == id && it.get("trainer").asInt == trainer && it.get("client").asInt == client }
}

private fun date(event: JsonObject): String = event.get("date")?.asString
    ?: "${LocalDate.now().plusDays(event.get("day").asLong)} ${event.get("time").asString}"

/** Checked in counts as complete, missed as missed, not checked in as upcoming. */
private fun widget(title: String, events: List<JsonObject>) = JsonObject().apply {
    addProperty("title", title)
    mapOf("complete" to "yes", "missed" to "missed", "upcoming" to "no").forEach { (key, state) ->
        addProperty(key, events.count { it.get("checked_in_as").asString == state })
    }
}
