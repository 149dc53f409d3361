/*
 * Wraps an Ably realtime client that carries chat messages and calorie-counter scan results. The
 * init block builds the client from app settings, `connect` opens the connection, and the join
 * methods attach per-user or group channels. Incoming payloads are routed to the `lateinit`
 * callback properties, and the publish methods serialize with Gson. Callbacks must be assigned
 * before a join receives anything, since an unassigned one throws on first use. Joining must come
 * before publishing, because publishes and read receipts on a still-null channel are silently
 * skipped.
 */
package taldarel.application.messages.chat

import android.util.Log

import com.google.gson.Gson
import com.taldarel.ptd.R

import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.Channel
import io.ably.lib.realtime.ChannelState
import io.ably.lib.realtime.CompletionListener
import io.ably.lib.realtime.ConnectionState
import io.ably.lib.types.AblyException
import io.ably.lib.types.ClientOptions
import io.ably.lib.types.ErrorInfo
import io.ably.lib.types.Message as IOMessage

import java.net.URI
import org.json.JSONObject

import taldarel.App
import taldarel.model.CalorieCounterEvent
import taldarel.model.Message
import taldarel.model.MessageAddSeen
import taldarel.model.MessageUpdate
import taldarel.model.MessengerChannel

class AblyManager() {
    private val ably: AblyRealtime
    init {
        // Only the host, port and scheme of the configured URL are used. The same port serves both
        // plain and TLS, and TLS is on only for the scheme `wss`. A URL without an explicit port
        // yields -1 from `URI.port`, which is passed on unchanged.
        val url = URI(App.setting(R.string.ably_realtime_url))
        ably = AblyRealtime(ClientOptions(App.setting(R.string.ably_key)).apply {
            realtimeHost = url.host
            port = url.port
            tlsPort = url.port
            tls = url.scheme == "wss"
        })
    }

    fun connect(complete: () -> Unit) {
        // The listener stays registered, so `complete` runs on every later transition to
        // connected, including reconnects. Each extra call to `connect` adds another listener.
        ably.connection.on { stateChange ->
            when (stateChange.current) {
                ConnectionState.connected -> {
                    Log.i("ptd", "ConnectionState.connected")
                    complete()
                }
                ConnectionState.closed ->
                    Log.i("ptd", "ConnectionState.closed")
                ConnectionState.disconnected ->
                    Log.i("ptd", "ConnectionState.disconnected")
                ConnectionState.suspended ->
                    Log.i("ptd", "ConnectionState.suspended")
                ConnectionState.failed ->
                    Log.i("ptd", "ConnectionState.failed")
                else -> {}
            }
        }
        ably.connection.connect()
    }

    /**
     * Channels are detached before the connection closes, but the channel fields keep their
     * references.
     */
    fun disconnect() {
        p2pSenderChannel?.detach()
        p2pReceiverChannel?.detach()
        groupChannel?.detach()
        calorieCounterChannel?.detach()
        ably.connection.close()
    }

    private var p2pSenderChannel: Channel? = null
    private var p2pReceiverChannel: Channel? = null
    /**
     * These callbacks are shared by the p2p and group subscriptions.
     */
    lateinit var didReceiveNew: (Message) -> Unit
    lateinit var didReceiveUpdate: (MessageUpdate) -> Unit
    lateinit var didReceiveSeenByUpdate: (MessageAddSeen) -> Unit

    fun joinP2PChannel(sender: String, receiver: String) {
        // Both peers use the `ptd:users:<id>` naming, e.g. sender "42" gives "ptd:users:42". Only
        // the sender's own channel is subscribed; the receiver's channel is only published to, so
        // the peer's client sees the message on its own channel.
        p2pReceiverChannel = ably.channels.get("ptd:users:$receiver")
        p2pSenderChannel = ably.channels.get("ptd:users:$sender")
        p2pSenderChannel?.subscribe { message ->
            val data = message.data
            // The raw data is parsed once to read `action`. Payloads whose action matches none of
            // the three branches are ignored.
            val obj = JSONObject(data.toString())
            data?.let {
                val action = obj["action"]
                when (action) {
                    "insert" -> {
                        // An insert is decoded whole into `Message` from the original text, while
                        // update and add_seen are built from the parsed object.
                        val message = Gson().fromJson(data.toString(), Message::class.java)
                        didReceiveNew(message)
                    }
                    "update" -> {
                        val message = MessageUpdate.create(obj)
                        didReceiveUpdate(message)
                    }
                    "add_seen" -> {
                        val message = MessageAddSeen.create(obj)
                        didReceiveSeenByUpdate(message)
                    }
                }
            }
        }
    }

    private var groupChannel: Channel? = null
    fun joinGroupChannel(group: String) {
        // The first character of the group id is dropped, e.g. "g17" becomes "ptd:groups:17".
        groupChannel = ably.channels.get("ptd:groups:${group.drop(1)}")
        groupChannel?.subscribe { message ->
            val obj = message.data?.let { JSONObject(it.toString()) }
            obj?.let {
                val action = it["action"]
                when (action) {
                    "insert" -> {
                        val message = Gson().fromJson(it.toString(), Message::class.java)
                        didReceiveNew(message)
                    }
                    "update" -> {
                        val message = MessageUpdate.create(it)
                        didReceiveUpdate(message)
                    }
                    "add_seen" -> {
                        val message = MessageAddSeen.create(it)
                        didReceiveSeenByUpdate(message)
                    }
                }
            }
        }
    }

    /** failed runs for each of the two channels that the message could not be published on. */
    fun p2pPublish(message: Message, failed: () -> Unit = {}) {
        // The same chat message is published on both the sender's and the receiver's channel, as
        // separate Ably messages named "chat" with the sender id as client id.
        p2pSenderChannel?.let {
            val message = IOMessage("chat", Gson().toJson(message), message.senderId.toString())
            try {
                // A failure is reported either synchronously, by the exception, or later through
                // the completion listener. Neither path is taken when the channel is null.
                p2pSenderChannel?.publish(message, publishListener(failed))
            } catch (e: AblyException) {
                failed()
            }
        }
        p2pReceiverChannel?.let {
            val message = IOMessage("chat", Gson().toJson(message), message.senderId.toString())
            try {
                p2pReceiverChannel?.publish(message, publishListener(failed))
            } catch (e: AblyException) {
                failed()
            }
        }
    }

    /**
     * If no group channel has been joined, nothing is published and `failed` is not called.
     */
    fun groupPublish(message: Message, failed: () -> Unit = {}) {
        groupChannel?.let {
            val message = IOMessage("chat", Gson().toJson(message), message.senderId.toString())
            try {
                groupChannel?.publish(message, publishListener(failed))
            } catch (e: AblyException) {
                failed()
            }
        }
    }

    /** A publish the broker refuses, or that the connection drops before sending, calls failed. */
    private fun publishListener(failed: () -> Unit) = object : CompletionListener {
        override fun onSuccess() {}
        override fun onError(reason: ErrorInfo?) = failed()
    }

    /// Mark a single message as read
    fun p2pMarkAsRead(channel: MessengerChannel, key: String, sender: String, receiver: String) {
        // Publish on the users channel
        val dict1 = mapOf(
            "action" to "add_seen",
            "key" to key,
            "seenBy" to sender,
            "channel" to channel.channel_id
        )
        // The payload has the shape the `add_seen` branch of the subscribers reads, with the
        // reader as `seenBy`. It is sent without a completion listener, so errors are swallowed.
        val message1 = IOMessage("chat", Gson().toJson(dict1), sender)

        try {
            p2pSenderChannel?.publish(message1)
        } catch (e: AblyException) {
        }

        // Publish on the recipients channel
        val dict2 = mapOf(
            "action" to "add_seen",
            "key" to key,
            "seenBy" to sender,
            "channel" to channel.channel_id
        )
        val message2 = IOMessage("chat", Gson().toJson(dict2), sender)

        try {
            // The receiver's copy lets the other party's subscription, which listens only on its
            // own channel, record the read.
            p2pReceiverChannel?.publish(message2)
        } catch (e: AblyException) {
        }
    }

    /// Mark a single message as read
    fun groupMarkAsRead(channel: MessengerChannel, key: String, sender: String) {
        // Publish on the group channel
        val dict1 = mapOf(
            "action" to "add_seen",
            "key" to key,
            "seenBy" to sender,
            "channel" to channel.channel_id
        )
        val message1 = IOMessage("chat", Gson().toJson(dict1), sender)

        try {
            // Group members all subscribe to this one channel, so a single publish reaches them.
            groupChannel?.publish(message1)
        } catch (e: AblyException) {
        }
    }

    /**
     * Called when the calorie channel enters the failed state or could not be obtained.
     */
    lateinit var failedToJoinChannel: () -> Unit
    private var calorieCounterChannel: Channel? = null
    fun joinCalorieCounterEvents(client: String) {
        // This uses the per-user naming, so when `client` equals the chat sender, the chat and
        // calorie subscriptions share one channel name.
        calorieCounterChannel = ably.channels.get("ptd:users:$client")
        calorieCounterChannel?.let { channel ->
            channel.subscribe { message ->
                when (message.name) {
                    "ai_nutrition_scan_success", "ai_package_scan_success" -> {
                        try {
                            // Any decoding exception is reported as the generic "Failed to parse
                            // JSON" error instead of propagating.
                            val event = Gson().fromJson(message.data.toString(), CalorieCounterEvent::class.java)
                            didReceiveCalorieCounterEvent(event)
                        } catch (e: Exception) {
                            Log.i("Ably", "Failed to init CalorieCounterEvent from dictionary: ${e.localizedMessage}")
                            didReceiveCalorieCounterError("Failed to parse JSON")
                        }
                    }
                    "ai_nutrition_scan_validation_errors" -> {
                        didReceiveCalorieCounterError("ai_nutrition_scan_validation_errors")
                    }
                    "ai_package_scan_validation_errors" -> {
                        didReceiveCalorieCounterError("ai_package_scan_validation_errors")
                    }
                    "ai_nutrition_scan_failed" -> {
                        didReceiveCalorieCounterError("ai_nutrition_scan_failed")
                    }
                    "ai_package_scan_failed" -> {
                        didReceiveCalorieCounterError("ai_package_scan_failed")
                    }
                }
            }

            // Only the failed state has an effect beyond logging.
            channel.on { channelStateChange ->
                when (channelStateChange.current) {
                    ChannelState.initialized -> println("calorieCounterChannel: initialized")
                    ChannelState.attaching -> println("calorieCounterChannel: attaching")
                    ChannelState.attached -> println("calorieCounterChannel: attached")
                    ChannelState.detaching -> println("calorieCounterChannel: detaching")
                    ChannelState.detached -> println("calorieCounterChannel: detached")
                    ChannelState.suspended -> println("calorieCounterChannel: suspended")
                    ChannelState.failed -> {
                        println("calorieCounterChannel: failed")
                        failedToJoinChannel()
                    }
                    else -> println("calorieCounterChannel: unknown state")
                }
            }
        } ?: failedToJoinChannel()
    }
    /**
     * Must be assigned before calorie events arrive.
     */
    lateinit var didReceiveCalorieCounterEvent: (CalorieCounterEvent) -> Unit
    lateinit var didReceiveCalorieCounterError: (String) -> Unit

}
