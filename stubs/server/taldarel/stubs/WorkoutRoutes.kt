package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import taldarel.stubs.StubServer.Reply
import taldarel.stubs.StubServer.Request

/**
 * Workouts of the clients' programs (by program and workout, or by the schedule event carrying
 * one), each exercise with the client's latest result; exercise results and workout check-ins
 * stored; the app's rating, rating prompts and feedback stored.
 */
fun StubServer.workoutRoutes() {
    val client = "/trainers/(\\d+)/clients/(\\d+)"
    route("GET", "$client/workout") { req ->
        val id = clientOf(req) ?: return@route Reply(403)
        val event = req.params["event_id"]?.let { e -> list("schedule").firstOrNull { it.get("id").asString == e && it.get("client").asInt == id } }
        val workoutId = event?.getAsJsonObject("workout")?.get("id")?.asInt ?: req.params["workout_id"]?.toInt()
        val programs = list("programs").filter { it.get("client").asInt == id && req.params["program_id"]?.equals(it.get("id").asString) != false }
        if (programs.none { p -> p.getAsJsonArray("workouts").any { it.asInt == workoutId } }) return@route Reply(404)
        val workout = list("workouts").first { it.get("id").asInt == workoutId }.deepCopy()
        workout.getAsJsonArray("sections").flatMap { it.asJsonObject.getAsJsonArray("exercises") }.forEach { exercise ->
            results(id, exercise.asJsonObject.get("id").asInt).firstOrNull()?.let { exercise.asJsonObject.add("last_result", it) }
        }
        Reply(200, workout)
    }
    route("GET", "$client/exercises/(\\d+)/results") { req ->
        val id = clientOf(req) ?: return@route Reply(403)
        Reply(200, JsonArray().apply { results(id, req.path[2].toInt()).forEach { add(it) } })
    }
    route("POST", "$client/exercises/(\\d+)/results") { req ->
        val id = clientOf(req) ?: return@route Reply(403)
        val record = req.json().apply {
            addProperty("id", (list("exercise_results").maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
            addProperty("client", id)
            addProperty("exercise", req.path[2].toInt())
        }
        data.getAsJsonArray("exercise_results").add(record)
        Reply(200, record)
    }
    route("POST", "$client/workout/checkin") { req ->
        val id = clientOf(req) ?: return@route Reply(403)
        data.getAsJsonArray("workout_checkins").add(req.json().apply { addProperty("client", id) })
        Reply(200)
    }
    route("POST", "/app/feedback") { req ->
        val feedback = req.params["feedback"]?.takeIf { it.isNotBlank() } ?: return@route Reply(422, mapOf("error" to "Feedback is empty"))
        data.getAsJsonArray("app_feedback").add(byUser(req).apply { addProperty("feedback", feedback); addProperty("rating", req.params["rating"]?.toInt()) })
        Reply(200)
    }
    route("POST", "/app/rating") { req ->
        data.getAsJsonArray("app_ratings").add(byUser(req).apply {
            addProperty("rating", req.params.getValue("rating").toInt())
            addProperty("positive", req.params["positive"] == "true")
        })
        Reply(200)
    }
    route("POST", "/app/rating-prompt") { req ->
        data.getAsJsonArray("app_rating_prompts").add(byUser(req))
        Reply(200)
    }
}

private fun StubServer.list(key: String): List<JsonObject> = data.getAsJsonArray(key).map { it.asJsonObject }

/** The client of a client path, if the trainer/client pair belongs to the signed-in user. */
private fun StubServer.clientOf(req: Request): Int? {
    val (trainer, client) = req.path.take(2).map { it.toInt() }
    val user = req.user!!
    val id = user.get("id").asInt
    return client.takeIf { (id == client && trainer in ids(user, "trainers")) || (id == trainer && client in ids(user, "clients")) }
}

/** The client's results for an exercise, newest first. */
private fun StubServer.results(client: Int, exercise: Int) =
    list("exercise_results").filter { it.get("client").asInt == client && it.get("exercise").asInt == exercise }.sortedByDescending { it.get("id").asInt }

private fun byUser(req: Request) = JsonObject().apply { addProperty("user", req.user!!.get("id").asInt) }
