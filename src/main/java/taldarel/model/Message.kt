package taldarel.model

import org.json.JSONObject

/** A chat message as published: action "insert" for a new one, "update" for an edit. */
data class Message(val key: String?, val senderId: Int, val message: String?, val action: String = "insert")

data class MessageUpdate(val key: String, val message: String?) {
    companion object {
        fun create(obj: JSONObject) = MessageUpdate(obj.getString("key"), obj.optString("message"))
    }
}

data class MessageAddSeen(val key: String, val seenBy: String, val channel: String) {
    companion object {
        fun create(obj: JSONObject) =
            MessageAddSeen(obj.getString("key"), obj.getString("seenBy"), obj.getString("channel"))
    }
}

data class MessengerChannel(val channel_id: String)
