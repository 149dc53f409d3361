/*
 * Routes change the shared data's custom_foods array and uploads object in place. Each
 * trainer/client route first takes the client from customFoodClient, which admits only that client
 * or that trainer, each with the other in their list, else 403. save serves POST (id one past the
 * largest) and PUT (that client's food, else 404), gives 422 without a name, a positive serving
 * quantity, a unit and calories, and answers in saved()'s shape. presigned-url registers a key as
 * null, an unauthenticated PUT stores its bytes in base64, and only a stored key counts for a
 * photo or a scan.
 */
package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import kotlin.concurrent.thread

/*
 * Custom foods per client, kept as the app reads them (FoodItemCustom) with their client; the
 * presigned upload URLs FileUploader asks for and the objects PUT to them, which custom food photos
 * are served from; and the stand-in for the AI service that reads package and nutrition label
 * photos, which can't be had: it reads none, answering each scan of an uploaded photo, a moment
 * later as the service does, with that scan kind's failed event on the Ably channel the app
 * listens on for it (ptd:users:<trainer>, as CustomFoodViewModel joins it).
 */

private fun StubServer.customFoods() = data.getAsJsonArray("custom_foods")

private fun StubServer.uploads() = data.getAsJsonObject("uploads")

/** The client of a trainer/client path when the pair is the user's (the client, or their trainer). */
private fun StubServer.customFoodClient(request: StubServer.Request): Int? {
    val (trainer, client) = request.path.take(2).map { it.toInt() }
    val user = request.user!!
    val id = user.get("id").asInt
    return client.takeIf { (id == client && trainer in ids(user, "trainers")) || (id == trainer && client in ids(user, "clients")) }
}

private fun JsonObject.number(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asDouble

/** The saved food as the add and edit calls answer it (CustomFoodItemResponse). */
private fun saved(food: JsonObject) = JsonObject().apply {
    addProperty("success", true)
    addProperty("message", "Saved")
    add("data", JsonObject().apply {
        add("id", food.get("id"))
        add("brand_name", food.get("brand_name"))
        add("name", food.get("food_name"))
        add("barcode_number", food.get("barcode_number"))
        add("macros", JsonObject().apply {
            mapOf("calories" to "nf_calories", "protein" to "nf_protein", "fat" to "nf_total_fat", "carbs" to "nf_total_carbohydrate",
                "sodium" to "nf_sodium", "sugar" to "nf_sugars", "potassium" to "nf_potassium", "fiber" to "nf_dietary_fiber")
                .forEach { (key, field) -> add(key, food.get(field)) }
        })
        add("serving_units", JsonArray().apply {
            add(JsonObject().apply { add("quantity", food.get("serving_qty")); add("unit", food.get("serving_unit")) })
        })
        add("image", food.getAsJsonObject("photo").get("thumb"))
    })
}

fun StubServer.customFoodRoutes() {
    val base = "/trainers/(\\d+)/clients/(\\d+)/custom-foods"
    fun foodsOf(client: Int) = customFoods().map { it.asJsonObject }.filter { it.get("client").asInt == client }

    /** Adds (id null) or changes a food from the form's payload: a name, a serving and calories are required. */
    fun save(request: StubServer.Request, id: Int?): StubServer.Reply {
        val client = customFoodClient(request) ?: return StubServer.Reply(403)
        val food = if (id == null) JsonObject() else foodsOf(client).firstOrNull { it.get("id").asInt == id } ?: return StubServer.Reply(404)
        val payload = request.json()
        val serving = payload.getAsJsonObject("serving_unit")
        val name = payload.get("food_name")?.asString ?: ""
        val quantity = serving?.number("qty") ?: 0.0
        val unit = serving?.get("unit")?.asString ?: ""
        val calories = payload.number("calories")
        if (name.isBlank() || quantity <= 0 || unit.isBlank() || calories == null) {
            return StubServer.Reply(422, mapOf("success" to false, "message" to "A name, a serving and calories are required"))
        }
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        val key = payload.get("front_package_object_key")?.takeIf { !it.isJsonNull }?.asString
        val image = if (key != null && uploads().get(key)?.isJsonNull == false) "${url}uploads/$key"
            else payload.get("front_package_image")?.takeIf { !it.isJsonNull }?.asString
        food.apply {
            addProperty("id", id ?: ((customFoods().maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1))
            addProperty("client", client)
            addProperty("type", "custom_food")
            add("brand_name", payload.get("brand_name") ?: JsonNull.INSTANCE)
            addProperty("food_name", name)
            add("user_id", request.user!!.get("id"))
            addProperty("barcode_number", payload.get("barcode")?.asString?.toLongOrNull())
            if (id == null) addProperty("created_at", now)
            addProperty("updated_at", now)
            add("photo", JsonObject().apply { addProperty("thumb", image) })
            addProperty("nf_calories", calories)
            mapOf("nf_protein" to "protein", "nf_total_fat" to "fat", "nf_total_carbohydrate" to "carbs", "nf_sodium" to "sodium",
                "nf_sugars" to "sugar", "nf_potassium" to "potassium", "nf_dietary_fiber" to "fiber")
                .forEach { (field, key) -> addProperty(field, payload.number(key)) }
            addProperty("serving_qty", quantity)
            addProperty("serving_unit", unit)
            addProperty("serving_weight_grams", quantity)
            add("calories_per_gram", JsonNull.INSTANCE)
        }
        if (id == null) customFoods().add(food)
        return StubServer.Reply(200, saved(food))
    }

    route("GET", base) { request ->
        val client = customFoodClient(request) ?: return@route StubServer.Reply(403)
        StubServer.Reply(200, JsonArray().apply { foodsOf(client).forEach { add(it) } })
    }
    route("GET", "$base/barcode/(\\d+)") { request ->
        val client = customFoodClient(request) ?: return@route StubServer.Reply(403)
        val code = request.path[2].toLong()
        foodsOf(client).firstOrNull { it.get("barcode_number")?.takeIf { n -> !n.isJsonNull }?.asLong == code }
            ?.let { StubServer.Reply(200, it) } ?: StubServer.Reply(404, mapOf("message" to "No custom food with this barcode"))
    }
    route("POST", base) { request -> save(request, null) }
    route("PUT", "$base/(\\d+)") { request -> save(request, request.path[2].toInt()) }
    route("DELETE", "$base/(\\d+)") { request ->
        val client = customFoodClient(request) ?: return@route StubServer.Reply(403)
        val food = foodsOf(client).firstOrNull { it.get("id").asInt == request.path[2].toInt() } ?: return@route StubServer.Reply(404)
        customFoods().remove(food)
        StubServer.Reply(200)
    }

    route("POST", "$base/(package|nutrition)-scan") { request ->
        customFoodClient(request) ?: return@route StubServer.Reply(403)
        val key = request.params["key"]
        if (key == null || uploads().get(key)?.isJsonNull != false) return@route StubServer.Reply(422, mapOf("message" to "No uploaded photo with this key"))
        thread {
            Thread.sleep(300)
            ably.publish("ptd:users:${request.path[0]}", "ai_${request.path[2]}_scan_failed", mapOf("key" to key, "message" to "The label could not be read"))
        }
        StubServer.Reply(200, mapOf("success" to true))
    }

    route("POST", "/uploads/presigned-url") { request ->
        val key = "${request.params["type"] ?: "file"}/${UUID.randomUUID()}-${request.params.getValue("file_name")}"
        uploads().add(key, JsonNull.INSTANCE)
        StubServer.Reply(200, mapOf("url" to "${url}uploads/$key", "object_key" to key))
    }
    route("PUT", "/uploads/(.+)", auth = false) { request ->
        if (!uploads().has(request.path[0]) || request.raw.isEmpty()) return@route StubServer.Reply(403)
        uploads().addProperty(request.path[0], Base64.getEncoder().encodeToString(request.raw))
        StubServer.Reply(200)
    }
    route("GET", "/uploads/(.+)", auth = false) { request ->
        uploads().get(request.path[0])?.takeIf { !it.isJsonNull }?.let { StubServer.Reply(200, Base64.getDecoder().decode(it.asString)) }
            ?: StubServer.Reply(404)
    }
}
