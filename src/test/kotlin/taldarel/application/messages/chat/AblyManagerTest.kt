/*
 * Checks that AblyManager carries a new message, its edit and a read receipt from one connected
 * instance to another, over a pair of user channels and over a group channel, and that it reports
 * publishes that cannot go out. Every instance comes from connected(), which sends its three
 * receive callbacks and its connect callback into one shared list, each entry tagged with that
 * instance's name. Each test joins channels, waits until the broker counts the attachments,
 * publishes, and then waits for the tagged entries it expects.
 */
package taldarel.application.messages.chat

import java.util.Collections
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import taldarel.TestApp
import taldarel.model.Message
import taldarel.model.MessageAddSeen
import taldarel.model.MessageUpdate
import taldarel.model.MessengerChannel
import taldarel.waitFor

/** Two AblyManagers, each with its own real client, talking through the broker stand-in. */
@RunWith(RobolectricTestRunner::class)
class AblyManagerTest {
    private val broker = TestApp.server.ably
    /**
     * Entries are (instance name, payload) pairs. The list is wrapped for synchronized access so
     * that callbacks can add to it while waitFor reads it.
     */
    private val received = Collections.synchronizedList(mutableListOf<Pair<String, Any>>())

    /**
     * Returns only after its own "connected" entry appears, so callers can join channels at once.
     */
    private fun connected(name: String) = AblyManager().apply {
        didReceiveNew = { received.add(name to it) }
        didReceiveUpdate = { received.add(name to it) }
        didReceiveSeenByUpdate = { received.add(name to it) }
        connect { received.add(name to "connected") }
        waitFor { name to "connected" in received }
    }

    /**
     * containsAll ignores order and any extra entries, so the check holds in any delivery order.
     */
    private fun expect(vararg items: Pair<String, Any>) = waitFor { received.containsAll(items.toList()) }

    @Test
    fun p2pMessageUpdateAndReadReachTheOtherSideUntilDisconnected() {
        val trainer = connected("trainer")
        val client = connected("client")
        // The two sides pass the ids in opposite order; the wait below then expects each user
        // channel attached exactly once.
        trainer.joinP2PChannel("31", "32")
        client.joinP2PChannel("32", "31")
        waitFor { broker.attached("ptd:users:31") == 1 && broker.attached("ptd:users:32") == 1 }

        trainer.p2pPublish(Message("m1", 31, "Hi"))
        // Reusing id "m1" with "update" reaches the client as MessageUpdate("m1", "Hi there"), not
        // as a second Message.
        trainer.p2pPublish(Message("m1", 31, "Hi there", "update"))
        client.p2pMarkAsRead(MessengerChannel("c1"), "m1", "32", "31")
        expect("client" to Message("m1", 31, "Hi"), "client" to MessageUpdate("m1", "Hi there"),
            "trainer" to MessageAddSeen("m1", "32", "c1"))

        trainer.disconnect()
        client.disconnect()
        // Both attachment counts must drop back to 0 after disconnect.
        waitFor { broker.attached("ptd:users:31") == 0 && broker.attached("ptd:users:32") == 0 }
    }

    @Test
    fun groupMessageUpdateAndReadReachTheOtherMembers() {
        val trainer = connected("trainer")
        val client = connected("client")
        trainer.joinGroupChannel("#41")
        client.joinGroupChannel("#41")
        // Both join "#41", so the broker counts 2 attachments on the channel ptd:groups:41.
        waitFor { broker.attached("ptd:groups:41") == 2 }

        trainer.groupPublish(Message("m2", 31, "Team"))
        trainer.groupPublish(Message("m2", 31, "Team!", "update"))
        client.groupMarkAsRead(MessengerChannel("g41"), "m2", "32")
        expect("client" to Message("m2", 31, "Team"), "client" to MessageUpdate("m2", "Team!"),
            "trainer" to MessageAddSeen("m2", "32", "g41"))
        trainer.disconnect()
        client.disconnect()
    }

    @Test
    fun messagesTheBrokerRefusesAreReportedNotSent() {
        // A key the broker does not take: the connection fails.
        System.setProperty("ably_key", "revoked-token")
        // connect() is never called here, so each publish is expected to fail through its lambda.
        // The finally block clears the key for the tests that follow.
        try {
            val trainer = AblyManager()
            trainer.joinP2PChannel("31", "32")
            trainer.joinGroupChannel("#41")
            trainer.p2pPublish(Message("m3", 31, "Hi")) { received.add("p2p" to "not sent") }
            trainer.groupPublish(Message("m4", 31, "Team")) { received.add("group" to "not sent") }
            expect("p2p" to "not sent", "group" to "not sent")
        } finally {
            System.clearProperty("ably_key")
        }
    }
}
