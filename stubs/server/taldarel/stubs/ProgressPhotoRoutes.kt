package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date

/** Whether the user is this trainer's client, or this client's trainer. */
/** Progress photos per client: their date, caption, upload time and image bytes, served back by URL. */
fun StubServer.progressPhotoRoutes() {
    val base = "/trainers/(\\d+)/clients/(\\d+)/progress-photos"
    fun photos() = data.getAsJsonArray("progress_photos")
    fun find(id: Int) = photos().map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
    fun publicPhoto(photo: JsonObject) = photo.deepCopy().apply {
        remove("image")
        remove("client")
        addProperty("photo_url", "${url}progress-photos/${photo.get("id").asInt}/thumb")
        addProperty("original_url", "${url}progress-photos/${photo.get("id").asInt}/original")
    }

    route("GET", base) { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        StubServer.Reply(200, JsonArray().apply {
            photos().map { it.asJsonObject }.filter { it.get("client").asInt == client }.forEach { add(publicPhoto(it)) }
        })
    }
    route("POST", base) { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val image = request.parts()["progress_photo"]
        val date = request.params["date"]
        if (image == null || image.isEmpty() || date.isNullOrEmpty()) {
            return@route StubServer.Reply(422, mapOf("error" to "A date and a photo are required"))
        }
        val photo = JsonObject().apply {
            addProperty("id", (photos().maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1)
            addProperty("client", client)
            addProperty("date", date)
            addProperty("text", request.params["caption"] ?: "")
            addProperty("uploaded", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            addProperty("image", Base64.getEncoder().encodeToString(image))
        }
        photos().add(photo)
        StubServer.Reply(200, publicPhoto(photo))
    }
    route("DELETE", "$base/(\\d+)") { request ->
        val client = client(request) ?: return@route StubServer.Reply(403)
        val photo = find(request.path[2].toInt())?.takeIf { it.get("client").asInt == client }
            ?: return@route StubServer.Reply(404)
        photos().remove(photo)
        StubServer.Reply(200)
    }
    route("GET", "/progress-photos/(\\d+)/(thumb|original)", auth = false) { request ->
        val photo = find(request.path[0].toInt()) ?: return@route StubServer.Reply(404)
        StubServer.Reply(200, Base64.getDecoder().decode(photo.get("image").asString))
    }
}
