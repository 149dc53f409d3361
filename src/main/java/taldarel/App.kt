package taldarel

import android.app.Application
import android.content.Context
import com.taldarel.ptd.R
import me.pushy.sdk.Pushy

open class App : Application() {

    companion object {
        lateinit var appContext: Context

        /**
         * A server address from res/values/settings.xml; the Java system property named like the
         * resource wins, so a run can point the app at another server.
         */
        fun setting(resource: Int): String {
            val name = appContext.resources.getResourceEntryName(resource)
            return System.getProperty(name) ?: appContext.getString(resource)
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        Pushy.setEnterpriseConfig(setting(R.string.pushy_api_url), setting(R.string.pushy_mqtt_url), this)
        Pushy.setEnterpriseCertificate(setting(R.string.pushy_certificate), this)
    }
}
