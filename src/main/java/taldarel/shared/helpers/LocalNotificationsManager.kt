package taldarel.shared.helpers

import android.content.Context

/**
 * Local (on-device) notifications for the screen that holds it.
 */
class LocalNotificationsManager(private val context: Context)
