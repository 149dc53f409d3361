package taldarel

import android.Manifest
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import taldarel.stubs.StubServer

/**
 * Robolectric builds this instead of App (Test + the application's name): it points the app's
 * server settings at the in-process stub server and gives each test the seeded data.
 */
class TestApp : App() {
    companion object {
        val server: StubServer by lazy {
            StubServer().start().also {
                System.setProperty("ptd_api_url", it.url)
                System.setProperty("nutritionix_api_url", it.url + "nutritionix/")
                System.setProperty("pushy_api_url", it.tlsUrl + "pushy")
                System.setProperty("ably_realtime_url", it.ably.url)
            }
        }
    }

    override fun onCreate() {
        // A device grants the manifest's normal permissions at install.
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WAKE_LOCK, Manifest.permission.RECEIVE_BOOT_COMPLETED)
        server.reset()
        super.onCreate()
    }

    /**
     * Robolectric ends each test here, while its Android environment still stands. The server calls that
     * the test left in flight finish first (OkHttp names its thread after the call's URL meanwhile), and
     * the callbacks that they post to the main looper run now: the next test's setup runs that looper
     * before it has an application, and a callback run there would fail that test.
     */
    override fun onTerminate() {
        val inFlight = { Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp ${server.url}") } }
        val end = System.currentTimeMillis() + 5_000
        do {
            while (inFlight() && System.currentTimeMillis() < end) Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        } while (inFlight() && System.currentTimeMillis() < end)
        super.onTerminate()
    }
}

/**
 * Runs the main looper until the condition holds (background calls post their results there),
 * letting a frame's time pass each round so that layout passes run.
 */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}
