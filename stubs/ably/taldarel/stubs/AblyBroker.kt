/*
 * Stand-in for Ably's realtime service, which can't be had here: a WebSocket broker on loopback
 * speaking the part of Ably's realtime protocol the ably-android client uses, in JSON or MessagePack
 * frames as the client's format parameter asks: connect with a token (which, like an API key, may
 * publish as any clientId), heartbeats, attach, publish (acked) and delivery to every connection
 * attached to the channel, detach, close. publish() is the backend's side: it delivers a message as
 * the service does after a REST publish. StubServer starts one (its ably).
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=taldarel.stubs.AblyBrokerKt
 */
package taldarel.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.msgpack.core.MessagePack
import org.msgpack.core.MessagePacker
import org.msgpack.value.Value

class AblyBroker(port: Int = 0, private val token: String = "stub-ably-token") {
    private enum class Action { HEARTBEAT, ACK, NACK, CONNECT, CONNECTED, DISCONNECT, DISCONNECTED, CLOSE, CLOSED, ERROR, ATTACH, ATTACHED, DETACH, DETACHED, PRESENCE, MESSAGE }

    private class Client(val id: String, val params: Map<String, String>) {
        val channels = mutableSetOf<String>()
        val binary = params["format"] == "msgpack"
    }

    private val maxIdleInterval = 15_000L
    private val started = CountDownLatch(1)
    private val heartbeats = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        override fun onStart() = started.countDown()
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) = open(conn, handshake)
        override fun onMessage(conn: WebSocket, text: String) = receive(conn, JsonParser.parseString(text).asJsonObject)
        override fun onMessage(conn: WebSocket, bytes: ByteBuffer) = receive(conn, (if (conn.getAttachment<Client>().binary)
            json(MessagePack.newDefaultUnpacker(bytes).unpackValue()) else JsonParser.parseString(Charsets.UTF_8.decode(bytes).toString())).asJsonObject)
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
        override fun onError(conn: WebSocket?, e: Exception) = e.printStackTrace()
    }

    val url: String
        get() = "ws://127.0.0.1:${server.port}"

    fun start(): AblyBroker {
        server.isReuseAddr = true
        server.start()
        started.await(10, TimeUnit.SECONDS)
        heartbeats.scheduleAtFixedRate({
            server.connections.forEach { conn ->
                if (conn.getAttachment<Client>()?.params?.get("heartbeats") != "false") send(conn, message(Action.HEARTBEAT)) else conn.sendPing()
            }
        }, maxIdleInterval / 2, maxIdleInterval / 2, TimeUnit.MILLISECONDS)
        return this
    }

    fun stop() {
        heartbeats.shutdownNow()
        server.stop()
    }

    /** How many connections are attached to the channel. */
    fun attached(channel: String) = synchronized(this) { server.connections.count { it.getAttachment<Client>()?.channels?.contains(channel) == true } }

    /** The backend publishes on a channel: a String goes as it is, anything else as JSON. */
    fun publish(channel: String, name: String, data: Any) {
        val item = JsonObject().apply {
            addProperty("name", name)
            addProperty("data", data as? String ?: Gson().toJson(data))
            if (data !is String) addProperty("encoding", "json")
        }
        deliver(channel, "backend", UUID.randomUUID().toString(), JsonArray().apply { add(item) })
    }

    private fun open(conn: WebSocket, handshake: ClientHandshake) {
        val params = (URI(handshake.resourceDescriptor).rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val client = Client(UUID.randomUUID().toString().take(10), params)
        conn.setAttachment(client)
        // Only this one fixed token is accepted, and nothing here expires it, unlike Ably tokens,
        // which carry an expiry time.
        if ((params["accessToken"] ?: params["access_token"]) != token) {
            send(conn, message(Action.ERROR).apply { add("error", error(40101, 401, "Invalid token")) })
            conn.close()
            return
        }
        send(conn, message(Action.CONNECTED).apply {
            addProperty("connectionId", client.id)
            add("connectionDetails", JsonObject().apply {
                addProperty("connectionKey", "${client.id}!${UUID.randomUUID()}")
                addProperty("clientId", "*")
                addProperty("maxIdleInterval", maxIdleInterval)
                addProperty("connectionStateTtl", 120_000)
                addProperty("maxMessageSize", 65_536)
            })
        })
    }

    private fun receive(conn: WebSocket, msg: JsonObject) {
        val client = conn.getAttachment<Client>()
        val channel = msg.get("channel")?.asString
        // Only heartbeat, attach, detach, message and close are handled. PRESENCE, and any action
        // number past MESSAGE, gets an ERROR reply here, whereas Ably's service supports presence
        // on attached channels.
        when (Action.values().getOrNull(msg.get("action").asInt)) {
            Action.HEARTBEAT -> send(conn, message(Action.HEARTBEAT).apply { add("id", msg.get("id")) })
            // Any channel name attaches with no capability check, unlike Ably, which rejects an
            // attach that the token's capability does not allow.
            Action.ATTACH -> {
                synchronized(this) { client.channels.add(channel!!) }
                send(conn, message(Action.ATTACHED, channel).apply { add("flags", msg.get("flags") ?: JsonPrimitive(0)) })
            }
            Action.DETACH -> {
                synchronized(this) { client.channels.remove(channel) }
                send(conn, message(Action.DETACHED, channel))
            }
            Action.MESSAGE -> {
                deliver(channel!!, client.id, "${client.id}:${msg.get("msgSerial")}", msg.getAsJsonArray("messages"), client)
                send(conn, message(Action.ACK).apply { add("msgSerial", msg.get("msgSerial")); addProperty("count", 1) })
            }
            Action.CLOSE -> {
                send(conn, message(Action.CLOSED))
                conn.close()
            }
            else -> send(conn, message(Action.ERROR).apply { add("error", error(40000, 400, "Unsupported action")) })
        }
    }

    /** Sends a MESSAGE to each connection attached to the channel (the publisher too unless it asked echo=false). */
    private fun deliver(channel: String, connectionId: String, id: String, items: JsonArray, from: Client? = null) {
        val now = System.currentTimeMillis()
        items.forEachIndexed { i, item ->
            item.asJsonObject.apply { addProperty("id", "$id:$i"); addProperty("connectionId", connectionId); addProperty("timestamp", now) }
        }
        val out = message(Action.MESSAGE, channel).apply {
            addProperty("id", id)
            addProperty("connectionId", connectionId)
            addProperty("timestamp", now)
            add("messages", items)
        }
        synchronized(this) {
            server.connections.filter { conn ->
                val client = conn.getAttachment<Client>()
                client != null && channel in client.channels && (client !== from || client.params["echo"] != "false")
            }
        }.forEach { send(it, out) }
    }

    private fun message(action: Action, channel: String? = null) = JsonObject().apply {
        addProperty("action", action.ordinal)
        channel?.let { addProperty("channel", it) }
    }

    private fun error(code: Int, status: Int, text: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("statusCode", status)
        addProperty("message", text)
    }

    private fun send(conn: WebSocket, msg: JsonObject) {
        if (!conn.isOpen) return
        if (conn.getAttachment<Client>()?.binary == true) {
            val packer = MessagePack.newDefaultBufferPacker()
            pack(packer, msg)
            conn.send(packer.toByteArray())
        } else conn.send(msg.toString())
    }

    private fun json(value: Value): JsonElement = when {
        value.isNilValue -> JsonNull.INSTANCE
        value.isBooleanValue -> JsonPrimitive(value.asBooleanValue().boolean)
        value.isIntegerValue -> JsonPrimitive(value.asIntegerValue().toLong())
        value.isFloatValue -> JsonPrimitive(value.asFloatValue().toDouble())
        value.isStringValue -> JsonPrimitive(value.asStringValue().asString())
        value.isArrayValue -> JsonArray().apply { value.asArrayValue().forEach { add(json(it)) } }
        else -> JsonObject().apply { value.asMapValue().map().forEach { (key, item) -> add(key.asStringValue().asString(), json(item)) } }
    }

    private fun pack(packer: MessagePacker, element: JsonElement) {
        when {
            element.isJsonNull -> packer.packNil()
            element.isJsonArray -> element.asJsonArray.let { array -> packer.packArrayHeader(array.size()); array.forEach { pack(packer, it) } }
            element.isJsonObject -> element.asJsonObject.entrySet().let { entries ->
                packer.packMapHeader(entries.size)
                entries.forEach { (key, item) -> packer.packString(key); pack(packer, item) }
            }
            element.asJsonPrimitive.isBoolean -> packer.packBoolean(element.asBoolean)
            element.asJsonPrimitive.isString -> packer.packString(element.asString)
            element.asString.any { it in ".eE" } -> packer.packDouble(element.asDouble)
            else -> packer.packLong(element.asLong)
        }
    }
}

fun main(args: Array<String>) {
    val broker = AblyBroker(args.getOrNull(0)?.toInt() ?: 8081).start()
    println("Ably broker on ${broker.url}")
}
