/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback (OkHttp's
 * MockWebServer, as replies may set the status text) that
 * serves the paths PtdAPI declares and the push service's device registration (Pushy enterprise
 * endpoint, over TLS with the certificate of stubs/stub-tls.p12 that the app ships as
 * res/raw/pushy_enterprise.pem), doing the real work on in-memory data seeded from the JSON
 * files of stubs/seed (their top-level keys merged), one file a part of the app. Tokens are
 * HS256-signed JWTs carrying the user's id and type. Each part's routes are registered in init.
 * It starts the Ably broker stand-in (ably) beside it, on which routes publish as the backend does.
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=taldarel.stubs.StubServerKt
 */
package taldarel.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StubServer(private val seedDir: File = File("stubs/seed"), private val port: Int = 0, private val tlsPort: Int = 0, ablyPort: Int = 0) {

    class Request(
        val user: JsonObject?,
        val params: Map<String, String>,
        val body: String,
        val path: List<String>,
        val raw: ByteArray = ByteArray(0),
        val contentType: String? = null
    ) {
        fun json(): JsonObject = JsonParser.parseString(body).asJsonObject

        /** The parts of a multipart/form-data body, by name. */
        fun parts(): Map<String, ByteArray> {
            val boundary = "--" + contentType!!.substringAfter("boundary=").trim('"')
            return String(raw, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).associate { part ->
                val (head, content) = part.removePrefix("\r\n").split("\r\n\r\n", limit = 2)
                Regex("name=\"([^\"]+)\"").find(head)!!.groupValues[1] to content.removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }
        }
    }

    /** reason, if given, is the status line's text (the app reads some errors from it). */
    class Reply(val status: Int, val body: Any? = null, val type: String? = null, val reason: String? = null)

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handler: (Request) -> Reply)

    private val http = MockWebServer()
    private val https = MockWebServer()
    private val routes = mutableListOf<Route>()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    val gson = Gson()
    val ably = AblyBroker(ablyPort)

    lateinit var data: JsonObject
        private set
    /** Push tokens the app registered, by user id. */
    val pushTokens = mutableMapOf<Int, String>()
    /** Devices registered with the push service. */
    val pushDevices = mutableListOf<String>()
    /** One-time admin tokens issued, by trainer id. */
    val adminTokens = mutableMapOf<Int, String>()

    val url: String
        get() = "http://127.0.0.1:${http.port}/"
    val tlsUrl: String
        get() = "https://127.0.0.1:${https.port}/"

    init {
        reset()
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@StubServer.dispatch(request)
        }
        http.dispatcher = dispatcher
        https.dispatcher = dispatcher
        val keys = KeyStore.getInstance("PKCS12").apply {
            File(seedDir.parentFile, "stub-tls.p12").inputStream().use { load(it, "stubpass".toCharArray()) }
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "stubpass".toCharArray()) }
        https.useHttps(SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) }.socketFactory, false)
        authenticationRoutes()
        workoutRoutes()
        dashboardRoutes()
        progressPhotoRoutes()
        assessmentRoutes()
        dailyTrackingRoutes()
        calorieCounterRoutes()
        dishRoutes()
        customFoodRoutes()
    }

    fun start(): StubServer {
        http.start(InetAddress.getByName("127.0.0.1"), port)
        https.start(InetAddress.getByName("127.0.0.1"), tlsPort)
        ably.start()
        return this
    }

    fun stop() {
        http.shutdown()
        https.shutdown()
        ably.stop()
    }

    /** Back to the seeded data. */
    fun reset() {
        synchronized(this) {
            data = JsonObject()
            seedDir.listFiles { file -> file.name.endsWith(".json") }!!.sorted().forEach { file ->
                JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (key, value) -> data.add(key, value) }
            }
            pushTokens.clear()
            pushDevices.clear()
            adminTokens.clear()
        }
    }

    fun route(method: String, pattern: String, auth: Boolean = true, handler: (Request) -> Reply) {
        routes.add(Route(method, Regex(pattern), auth, handler))
    }

    fun users(): List<JsonObject> = data.getAsJsonArray("users").map { it.asJsonObject }

    fun user(id: Int): JsonObject? = users().firstOrNull { it.get("id").asInt == id }

    /** Whether the user is this client of this trainer, or this trainer of this client. */
    fun pairAllowed(user: JsonObject, trainer: Int, client: Int): Boolean {
        val id = user.get("id").asInt
        return if (user.get("user_type").asString == "trainer") id == trainer && client in ids(user, "clients")
        else id == client && trainer in ids(user, "trainers")
    }

    /** The client of a /trainers/{trainer}/clients/{client} path, when that pair is the user's. */
    fun client(request: Request): Int? {
        val (trainer, client) = request.path.take(2).map { it.toInt() }
        return client.takeIf { pairAllowed(request.user!!, trainer, client) }
    }

    fun ids(user: JsonObject, key: String): List<Int> =
        user.getAsJsonArray(key)?.map { it.asInt } ?: listOf()

    /** A user as the app reads it: without the password and the server's own fields. */
    fun publicUser(user: JsonObject): JsonObject {
        val copy = user.deepCopy()
        listOf("password", "trainers", "clients", "subscription_active").forEach { copy.remove(it) }
        return copy
    }

    fun token(user: JsonObject): String {
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = JsonObject().apply {
            addProperty("sub", user.get("id").asInt)
            addProperty("user_type", user.get("user_type").asString)
        }
        val payload = encoder.encodeToString(claims.toString().toByteArray())
        return "$header.$payload.${sign("$header.$payload")}"
    }

    private fun sign(content: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, "HmacSHA256"))
        return encoder.encodeToString(mac.doFinal(content.toByteArray()))
    }

    private fun authenticated(request: RecordedRequest): JsonObject? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ") ?: return null
        val parts = token.split(".")
        if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) return null
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        return user(claims.get("sub").asInt)
    }

    private fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.contains("=") }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun dispatch(request: RecordedRequest): MockResponse {
        val reply = try {
            val path = request.requestUrl!!.encodedPath
            val route = routes.firstOrNull { it.method == request.method && it.pattern.matches(path) }
            val user = authenticated(request)
            val raw = request.body.readByteArray()
            val body = raw.toString(Charsets.UTF_8)
            val contentType = request.getHeader("Content-Type")
            val params = parseForm(request.requestUrl!!.encodedQuery ?: "") +
                if (contentType?.startsWith("application/x-www-form-urlencoded") == true) parseForm(body) else mapOf()
            when {
                route == null -> Reply(404, mapOf("error" to "Not found"))
                route.auth && user == null -> Reply(401, mapOf("error" to "Unauthorised"))
                else -> synchronized(this) {
                    route.handler(Request(user, params, body, route.pattern.matchEntire(path)!!.groupValues.drop(1), raw, contentType))
                }
            }
        } catch (e: Exception) {
            Reply(400, mapOf("error" to e.toString()))
        }
        val bytes = when (val body = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> body
            is JsonElement -> body.toString().toByteArray()
            else -> gson.toJson(body).toByteArray()
        }
        return MockResponse().setResponseCode(reply.status).apply { reply.reason?.let { status = "HTTP/1.1 ${reply.status} $it" } }
            .setHeader("Content-Type", reply.type ?: if (reply.body is ByteArray) "application/octet-stream" else "application/json")
            .setBody(okio.Buffer().write(bytes))
    }

    private fun authenticationRoutes() {
        route("POST", "/auth/login", auth = false) { request ->
            val user = users().firstOrNull { it.get("email").asString.equals(request.params["username"], ignoreCase = true) }
            when {
                user == null || user.get("password").asString != request.params["password"] -> Reply(401, mapOf("error" to "Invalid credentials"))
                user.get("subscription_active")?.asBoolean == false -> Reply(403, mapOf("error" to "Subscription expired"))
                else -> Reply(200, mapOf("token" to token(user)))
            }
        }
        route("POST", "/auth/forgot-password", auth = false) { request ->
            val known = users().any { it.get("email").asString.equals(request.params["email"], ignoreCase = true) }
            Reply(if (known) 200 else 404)
        }
        route("GET", "/user/profile") { request -> Reply(200, publicUser(request.user!!)) }
        route("GET", "/user/trainers") { request ->
            val user = request.user!!
            val trainers = if (user.get("user_type").asString == "trainer") listOf(user) else ids(user, "trainers").mapNotNull { user(it) }
            Reply(200, JsonArray().apply { trainers.forEach { add(trainerJson(it)) } })
        }
        route("POST", "/user/notification-token") { request ->
            pushTokens[request.user!!.get("id").asInt] = request.params.getValue("token")
            Reply(200)
        }
        route("GET", "/trainer/admin-token") { request ->
            val user = request.user!!
            if (user.get("user_type").asString != "trainer") return@route Reply(403)
            val token = UUID.randomUUID().toString()
            adminTokens[user.get("id").asInt] = token
            Reply(200, mapOf("token" to token, "url" to data.get("admin_url").asString))
        }
        route("POST", "/pushy/register", auth = false) { _ ->
            val token = UUID.randomUUID().toString().replace("-", "")
            pushDevices.add(token)
            Reply(200, mapOf("token" to token, "auth" to UUID.randomUUID().toString()))
        }
    }

    private fun trainerJson(user: JsonObject) = JsonObject().apply {
        add("id", user.get("id"))
        add("first_name", user.get("first_name"))
        add("last_name", user.get("last_name"))
        add("trainer_image", user.get("profile_image"))
    }
}

fun main(args: Array<String>) {
    val server = StubServer(port = args.getOrNull(0)?.toInt() ?: 8080, tlsPort = args.getOrNull(1)?.toInt() ?: 8443,
        ablyPort = args.getOrNull(2)?.toInt() ?: 8081).start()
    println("Stub server on ${server.url} and ${server.tlsUrl}, Ably broker on ${server.ably.url}")
}
