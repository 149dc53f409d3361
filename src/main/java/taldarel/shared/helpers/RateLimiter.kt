package taldarel.shared.helpers

import android.os.SystemClock

/**
 * Remembers when each kind of data (a key such as "dashboard") was last fetched, so that screens
 * refetch only after an interval, or after a reset says the data changed.
 */
object RateLimiter {
    private val fetched = mutableMapOf<String, Long>()

    @Synchronized
    fun shouldFetch(key: String, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = fetched[key]
        if (last != null && now - last < intervalMs) return false
        fetched[key] = now
        return true
    }

    @Synchronized
    fun reset(key: String) {
        fetched.remove(key)
    }

    @Synchronized
    fun resetAll() {
        fetched.clear()
    }
}
