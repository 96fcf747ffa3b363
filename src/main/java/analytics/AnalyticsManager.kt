package analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** Reports app events to Umeng analytics: event id with one attribute, key to value. */
class AnalyticsManager private constructor() {

    fun onEvent(context: Context?, eventId: String, key: String?, value: String?) {
        if (context == null) return
        MobclickAgent.onEvent(context, eventId, mapOf((key ?: eventId) to (value ?: "")))
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
