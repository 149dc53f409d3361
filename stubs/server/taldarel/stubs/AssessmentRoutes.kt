/*
 * Registers stub server routes over the shared in-memory data. A pair route answers 404 unless
 * pairAllowed admits the request's user, and a page matches its id alone, then checks the stored
 * pair. Pages come from html(), whose script posts to the matching POST routes; those routes store
 * sheet values or form answers in place, so later pages show them. A signed form refuses saves
 * with 409, and a blank field gives 422. A schedule post needs a title and a date that parses,
 * else 422, and takes the id after the largest.
 */
package taldarel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale

private const val C = "/trainers/(\\d+)/clients/(\\d+)"

/**
 * Assessments and forms: the client's lists, and their web pages (a page's Save posts the inputs
 * back with the token the page was served for, then tells the app through its androidApp bridge).
 * Also the events a client adds to their schedule (kept with the dashboard's).
 */
fun StubServer.assessmentRoutes() {
    fun items(key: String, request: StubServer.Request): List<JsonObject>? {
        val (trainer, client) = request.path.take(2).map { it.toInt() }
        if (!pairAllowed(request.user!!, trainer, client)) return null
        return data.getAsJsonArray(key).map { it.asJsonObject }.filter { it.get("trainer").asInt == trainer && it.get("client").asInt == client }
    }
    fun page(key: String, request: StubServer.Request) = data.getAsJsonArray(key).map { it.asJsonObject }.firstOrNull {
        it.get("id").asString == request.path[0] && pairAllowed(request.user!!, it.get("trainer").asInt, it.get("client").asInt)
    }
    fun sheets(assessment: JsonObject) = JsonArray().apply {
        assessment.getAsJsonArray("record_sheets").forEach { sheet -> add(sheet.asJsonObject.deepCopy().also { it.remove("values") }) }
    }
    val notFound = StubServer.Reply(404, mapOf("error" to "Client not found for trainer"))

    route("GET", "$C/assessments") { request ->
        val list = items("assessments", request) ?: return@route notFound
        StubServer.Reply(200, list.map { mapOf("id" to it.get("id"), "name" to it.get("name"), "url" to "${url}pages/assessments/${it.get("id")}",
            "record_sheets" to sheets(it), "attachments" to it.get("attachments")) })
    }
    route("GET", "$C/forms") { request ->
        val list = items("forms", request) ?: return@route notFound
        StubServer.Reply(200, list.map { mapOf("id" to it.get("id"), "name" to it.get("name"), "url" to "${url}pages/forms/${it.get("id")}", "signed" to it.get("signed")) })
    }
    route("GET", "/pages/assessments/(\\d+)") { request ->
        val assessment = page("assessments", request) ?: return@route StubServer.Reply(404)
        val values = JsonObject().apply { assessment.getAsJsonArray("record_sheets").forEach { add(it.asJsonObject.get("id").asString, it.asJsonObject.get("values")) } }
        val tests = assessment.getAsJsonArray("tests").joinToString("") { test ->
            val id = test.asJsonObject.get("id").asInt
            "<p><label>${test.asJsonObject.get("name").asString} <input name='$id'></label> <button onclick='PTD.appAPI.recordVideo($id)'>Record video</button></p>"
        }
        html(request, assessment.get("name").asString, tests, """
            var values = $values, sheet = ${assessment.getAsJsonArray("record_sheets")[0].asJsonObject.get("id")};
            function show() { document.querySelectorAll('input').forEach(function (i) { i.value = values[sheet][i.name] || '' }) }
            window.onload = show;
            PTD.appAPI = {
              saveRecordSheet: function () { save(location.pathname + '/sheets/' + sheet, function (ok, sheets) { post({event: 'sheetSaved', saved: ok, sheets: sheets}) }) },
              changeRecordSheet: function (id) { sheet = id; show() },
              recordVideo: function (test) { post({event: 'recordVideo', testId: test, sheetId: sheet}) }
            };""")
    }
    route("POST", "/pages/assessments/(\\d+)/sheets/(\\d+)") { request ->
        val assessment = page("assessments", request) ?: return@route StubServer.Reply(404)
        val sheet = assessment.getAsJsonArray("record_sheets").map { it.asJsonObject }.firstOrNull { it.get("id").asString == request.path[1] }
            ?: return@route StubServer.Reply(404)
        sheet.add("values", request.json())
        StubServer.Reply(200, sheets(assessment))
    }
    route("GET", "/pages/forms/(\\d+)") { request ->
        val form = page("forms", request) ?: return@route StubServer.Reply(404)
        val answers = form.getAsJsonObject("answers")
        val fields = form.getAsJsonArray("fields").joinToString("") { field ->
            "<p><label>${field.asString} <input name='${field.asString}' value='${answers.get(field.asString)?.asString ?: ""}'${if (form.get("signed").asBoolean) " disabled" else ""}></label></p>"
        }
        html(request, form.get("name").asString, fields,
            "PTD.appAPI = { saveForm: function () { save(location.pathname, function (ok) { post({event: 'formSaved', saved: ok}) }) } };")
    }
    route("POST", "/pages/forms/(\\d+)") { request ->
        val form = page("forms", request) ?: return@route StubServer.Reply(404)
        val answers = request.json()
        when {
            form.get("signed").asBoolean -> StubServer.Reply(409, mapOf("error" to "Already signed"))
            form.getAsJsonArray("fields").any { answers.get(it.asString)?.asString.isNullOrBlank() } -> StubServer.Reply(422, mapOf("error" to "Every field is required"))
            else -> {
                form.add("answers", answers)
                form.addProperty("signed", true)
                StubServer.Reply(200, mapOf("saved" to true))
            }
        }
    }
    route("POST", "$C/schedule") { request ->
        val (trainer, client) = request.path.map { it.toInt() }
        if (!pairAllowed(request.user!!, trainer, client)) return@route notFound
        val date = request.params["date"] ?: ""
        if (request.params["title"].isNullOrBlank() || runCatching { SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH).parse(date) }.isFailure) {
            return@route StubServer.Reply(422, mapOf("error" to "A title and a date are required"))
        }
        val events = data.getAsJsonArray("schedule")
        events.add(JsonObject().apply {
            addProperty("id", (events.maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1)
            addProperty("trainer", trainer)
            addProperty("client", client)
            addProperty("date", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH).parse(date)))
            addProperty("type", "Event")
            addProperty("title", request.params["title"])
            addProperty("note", request.params["note"] ?: "")
            addProperty("checked_in_as", "no")
        })
        StubServer.Reply(200)
    }
}

/** A page whose script posts its inputs with the token it was served for and talks to the app. */
private fun StubServer.html(request: StubServer.Request, title: String, body: String, script: String) = StubServer.Reply(200, """
    <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width"><title>$title</title><script>
    var PTD = {}, token = '${token(request.user!!)}';
    function post(message) { androidApp.postMessage(JSON.stringify(message)) }
    function save(path, done) {
      var body = {};
      document.querySelectorAll('input').forEach(function (i) { body[i.name] = i.value });
      fetch(path, {method: 'POST', headers: {'Authorization': 'Bearer ' + token, 'Content-Type': 'application/json'}, body: JSON.stringify(body)})
        .then(function (r) { return r.json().then(function (json) { done(r.ok, json) }) }, function () { done(false, null) });
    }
    $script
    </script></head><body><h1>$title</h1>$body</body></html>""".trimIndent().toByteArray(), type = "text/html")
