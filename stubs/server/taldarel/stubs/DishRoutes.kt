package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

/**
 * A client's saved dishes: name, servings, food items (stored from the food items the app sends,
 * in the dish item form it reads back) and a photo, served back by URL.
 */
fun StubServer.dishRoutes() {
    val base = "/trainers/(\\d+)/clients/(\\d+)/dishes"
    fun dishes() = data.getAsJsonArray("dishes")
    fun find(request: StubServer.Request, client: Int) = dishes().map { it.asJsonObject }
        .firstOrNull { it.get("id").asInt == request.path[2].toInt() && it.get("clientTrainerID").asInt == client }
    fun publicDish(dish: JsonObject) = dish.deepCopy().apply {
        val photo = if (has("image")) "${url}dishes/${get("id").asInt}/photo" else null
        remove("image")
        addProperty("dish_image", photo)
        addProperty("photo_url", photo)
        addProperty("photo_thumb_url", photo)
    }
    fun item(dishId: Int, index: Int, food: JsonObject) = JsonObject().apply {
        addProperty("id", dishId * 100 + index)
        addProperty("dish_id", dishId)
        mapOf("quantity" to "quantity", "food_name" to "food_name", "type" to "type", "brand_name" to "brand_name",
            "nix_item_id" to "nix_item_id", "nf_calories" to "nf_calories", "nf_total_carbohydrate" to "carbs",
            "nf_total_fat" to "fat", "nf_protein" to "protein", "nf_cholesterol" to "cholesterol", "nf_sodium" to "sodium",
            "nf_sugars" to "sugar", "nf_dietary_fiber" to "fiber", "nf_potassium" to "potassium",
            "serving_unit" to "serving_unit", "serving_weight_grams" to "serving_weight_grams",
            "measurement_unit" to "measurement_unit", "alt_measures" to "alt_measures", "calories_per_gram" to "calories_per_gram"
        ).forEach { (key, from) -> food.get(from)?.let { add(key, it) } }
        // The weight sent is that of the whole amount, so it is kept as the weight of quantity units.
        add("serving_qty", food.get("quantity"))
        // Foods sent without calories per gram get them from the food database's base serving.
        if (food.get("calories_per_gram")?.isJsonNull != false) (data.getAsJsonArray("foods") ?: JsonArray()).map { it.asJsonObject }
            .firstOrNull { it.get("food_name").asString.equals(food.get("food_name")?.asString, ignoreCase = true) }
            ?.let { addProperty("calories_per_gram", it.get("nf_calories").asDouble / it.get("serving_weight_grams").asDouble) }
        add("photo", JsonObject().apply { add("thumb", food.get("photo_thumb_url")); add("highres", food.get("photo_hires_url")) })
    }
    /** Sets the dish's fields from the form sent; an error reply when they are not valid. */
    fun fill(dish: JsonObject, request: StubServer.Request): StubServer.Reply? {
        val parts = request.parts()
        val name = parts["name"]?.toString(Charsets.UTF_8)?.trim()
        val servings = parts["servings"]?.toString(Charsets.UTF_8)?.toIntOrNull()
        val foods = parts["dish_items"]?.toString(Charsets.UTF_8)?.let { JsonParser.parseString(it).asJsonArray }
        if (name.isNullOrEmpty() || servings == null || servings < 1 || foods == null)
            return StubServer.Reply(422, mapOf("error" to "A dish needs a name, servings and its items"))
        val id = dish.get("id").asInt
        dish.addProperty("name", name)
        dish.addProperty("servings", servings)
        dish.addProperty("dish_servings", servings)
        dish.add("dish_items", JsonArray().apply { foods.forEachIndexed { i, food -> add(item(id, i + 1, food.asJsonObject)) } })
        parts["dish_image"]?.let { dish.addProperty("image", Base64.getEncoder().encodeToString(it)) }
        if (request.params["remove_image"] == "1") dish.remove("image")
        return null
    }

    route("GET", base) { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        StubServer.Reply(200, JsonArray().apply {
            dishes().map { it.asJsonObject }.filter { it.get("clientTrainerID").asInt == client }.forEach { add(publicDish(it)) }
        })
    }
    route("POST", base) { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val dish = JsonObject().apply {
            addProperty("id", (dishes().maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1)
            addProperty("clientOrTrainer", "client")
            addProperty("clientTrainerID", client)
            addProperty("is_dish", 1)
            addProperty("serving_unit", "serving")
        }
        fill(dish, request)?.let { return@route it }
        dishes().add(dish)
        StubServer.Reply(200, publicDish(dish))
    }
    route("POST", "$base/(\\d+)") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val dish = find(request, client) ?: return@route StubServer.Reply(404)
        val edited = dish.deepCopy()
        fill(edited, request)?.let { return@route it }
        edited.entrySet().forEach { (key, value) -> dish.add(key, value) }
        if (!edited.has("image")) dish.remove("image")
        StubServer.Reply(200, publicDish(dish))
    }
    route("DELETE", "$base/(\\d+)") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val dish = find(request, client) ?: return@route StubServer.Reply(404)
        dishes().remove(dish)
        StubServer.Reply(200)
    }
    route("GET", "/dishes/(\\d+)/photo", auth = false) { request ->
        val dish = dishes().map { it.asJsonObject }.firstOrNull { it.get("id").asInt == request.path[0].toInt() && it.has("image") }
            ?: return@route StubServer.Reply(404)
        StubServer.Reply(200, Base64.getDecoder().decode(dish.get("image").asString))
    }
}
