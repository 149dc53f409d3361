package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

/*
 * The calorie counter's backend (meals per client and date, food search) and the stand-in for
 * Nutritionix (its paths under /nutritionix/), both over the foods of stubs/seed/calorie_counter.json.
 */

private const val C = "/trainers/(\\d+)/clients/(\\d+)"

private fun StubServer.foods() = data.getAsJsonArray("foods").map { it.asJsonObject }

private fun nixFood(food: JsonObject) = food.deepCopy().apply {
    // Both photo fields are always null in this stub, unlike Nutritionix, which usually gives
    // image URLs for a food's thumbnail and high-resolution photo.
    add("photo", JsonObject().apply { add("thumb", null); add("highres", null) })
    remove("upc")
}

/** Grams in one unit of a food, or null when the food has no such unit. */
private fun gramsPerUnit(food: JsonObject, unit: String): Double? {
    if (unit in listOf("g", "gram", "grams")) return 1.0
    food.getAsJsonArray("alt_measures").map { it.asJsonObject }.firstOrNull { it.get("measure").asString == unit }
        ?.let { return it.get("serving_weight").asDouble / it.get("qty").asDouble }
    return if (food.get("serving_unit").asString == unit) food.get("serving_weight_grams").asDouble / food.get("serving_qty").asDouble else null
}

/**
 * Answers a "quantity unit food" query ("2 cups white rice", "150 g banana", "egg") with the food's
 * nutrients for that amount; without a unit the food's own serving unit, without a quantity one
 * unit or the food's own serving.
 */
fun StubServer.naturalNutrients(query: String): JsonObject? {
    val match = Regex("^\\s*(\\d+(?:\\.\\d+)?)?\\s*(.*?)\\s*$").matchEntire(query.lowercase()) ?: return null
    val rest = match.groupValues[2]
    val food = foods().filter { rest.endsWith(it.get("food_name").asString.lowercase()) }.maxByOrNull { it.get("food_name").asString.length } ?: return null
    val named = rest.removeSuffix(food.get("food_name").asString.lowercase()).trim()
    val unit = if (named.isEmpty()) food.get("serving_unit").asString else named
    val perUnit = gramsPerUnit(food, unit) ?: gramsPerUnit(food, unit.removeSuffix("s")) ?: return null
    val qty = match.groupValues[1].toDoubleOrNull() ?: if (named.isEmpty()) food.get("serving_qty").asDouble else 1.0
    val grams = qty * perUnit
    val share = grams / food.get("serving_weight_grams").asDouble
    return nixFood(food).apply {
        entrySet().filter { it.key.startsWith("nf_") }.forEach { addProperty(it.key, it.value.asDouble * share) }
        addProperty("serving_qty", qty)
        addProperty("serving_unit", if (gramsPerUnit(food, unit) != null) unit else unit.removeSuffix("s"))
        addProperty("serving_weight_grams", grams)
    }
}

/** Nutritionix's instant search: common and branded foods whose names hold the query. */
private fun StubServer.instant(query: String) = JsonObject().apply {
    val found = foods().filter { it.get("food_name").asString.contains(query.trim(), ignoreCase = true) }
    // Common foods come back here with all their stored fields, nutrients included, unlike
    // Nutritionix's instant search, which gives a common food only its name, serving and photo and
    // leaves its nutrients to the natural nutrients endpoint.
    add("common", JsonArray().apply { found.filter { !it.has("nix_item_id") }.forEach { add(nixFood(it)) } })
    add("branded", JsonArray().apply { found.filter { it.has("nix_item_id") }.forEach { add(nixFood(it)) } })
}

private fun foodsReply(food: JsonObject?) = if (food == null) StubServer.Reply(404, mapOf("message" to "resource not found"))
    else StubServer.Reply(200, JsonObject().apply { add("foods", JsonArray().apply { add(food) }) })

fun StubServer.calorieCounterRoutes() {
    val entries = { data.getAsJsonArray("calorie_counter") }
    fun day(client: Int, date: String) = JsonObject().apply {
        add("entries", JsonArray().apply {
            entries().map { it.asJsonObject }.filter { it.get("client").asInt == client && it.get("date").asString == date }.forEach { add(it) }
        })
    }

    /**
     * Stores a meal's fields from the form: the foods' grams (sent for the whole amount) become
     * the weight of their serving quantity, and a food without calories per gram gets its
     * database food's.
     */
    fun fill(entry: JsonObject, request: StubServer.Request) {
        val parts = request.parts()
        entry.addProperty("name", String(parts.getValue("name")))
        entry.addProperty("description", parts["description"]?.let { String(it) } ?: "")
        entry.add("food_items", JsonParser.parseString(String(parts.getValue("food_items"))).asJsonArray.onEach {
            val item = it.asJsonObject
            val quantity = item.get("quantity").asDouble
            if (quantity > 0 && item.get("serving_weight_grams")?.isJsonNull == false) {
                item.addProperty("serving_weight_grams", item.get("serving_weight_grams").asDouble / quantity * (item.get("serving_qty")?.asDouble ?: 1.0))
            }
            if (item.get("calories_per_gram")?.isJsonNull != false) {
                val nix = item.get("nix_item_id")?.takeIf { !it.isJsonNull }?.asString ?: ""
                foods().firstOrNull { if (nix.isEmpty()) it.get("food_name").asString == item.get("food_name")?.asString else it.get("nix_item_id")?.asString == nix }
                    ?.let { food -> item.addProperty("calories_per_gram", food.get("nf_calories").asDouble / food.get("serving_weight_grams").asDouble) }
            }
        })
        parts["food_diary_photo"]?.let {
            data.getAsJsonObject("calorie_counter_photos").addProperty(entry.get("id").asString, Base64.getEncoder().encodeToString(it))
            entry.addProperty("photo_url", "${url}calorie-counter/photos/${entry.get("id").asString}")
        }
    }

    route("GET", "$C/calorie-counter") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        StubServer.Reply(200, day(client, request.params.getValue("date")))
    }
    route("POST", "$C/calorie-counter") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val entry = JsonObject().apply {
            addProperty("id", (entries().maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1)
            addProperty("trainer", request.path[0].toInt())
            addProperty("client", client)
            addProperty("date", request.params.getValue("date"))
        }
        fill(entry, request)
        entries().add(entry)
        StubServer.Reply(200, day(client, entry.get("date").asString))
    }
    route("POST", "$C/calorie-counter/(\\d+)") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val entry = entries().map { it.asJsonObject }.firstOrNull { it.get("id").asString == request.path[2] && it.get("client").asInt == client }
            ?: return@route StubServer.Reply(404)
        entry.addProperty("date", request.params.getValue("date"))
        fill(entry, request)
        StubServer.Reply(200, day(client, entry.get("date").asString))
    }
    route("DELETE", "$C/calorie-counter/(\\d+)") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val removed = entries().removeAll { it.asJsonObject.get("id").asString == request.path[2] && it.asJsonObject.get("client").asInt == client }
        StubServer.Reply(if (removed) 200 else 404)
    }
    route("GET", "/calorie-counter/photos/(\\d+)", auth = false) { request ->
        data.getAsJsonObject("calorie_counter_photos")?.get(request.path[0])?.let { StubServer.Reply(200, Base64.getDecoder().decode(it.asString)) }
            ?: StubServer.Reply(404)
    }
    route("GET", "$C/food-search") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val query = request.params["query"] ?: ""
        StubServer.Reply(200, JsonObject().apply {
            add("errors", JsonArray())
            add("custom_foods", JsonArray().apply {
                (data.getAsJsonArray("custom_foods") ?: JsonArray()).map { it.asJsonObject }
                    .filter { it.get("client")?.asInt == client && it.get("food_name").asString.contains(query, ignoreCase = true) }.forEach { add(it) }
            })
            add("nix_foods", instant(query))
        })
    }

    route("GET", "/nutritionix/search/instant", auth = false) { request -> StubServer.Reply(200, instant(request.params["query"] ?: "")) }
    route("GET", "/nutritionix/search/item", auth = false) { request ->
        val upc = request.params["upc"]
        val nix = request.params["nix_item_id"]
        foodsReply(foods().firstOrNull { (upc != null && it.get("upc")?.asString == upc) || (nix != null && it.get("nix_item_id")?.asString == nix) }?.let { nixFood(it) })
    }
    // The stub reads only one food per query, and only when that food's name ends the query,
    // unlike Nutritionix, which parses a sentence naming several foods and answers with one entry
    // for each.
    route("POST", "/nutritionix/natural/nutrients", auth = false) { request ->
        foodsReply(naturalNutrients(request.params["query"] ?: ""))
    }
}
