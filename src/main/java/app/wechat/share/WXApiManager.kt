/*
 * Process-wide holder of the SDK API instance and of per-key share event streams. init creates and
 * registers the API once, and later calls return early. observeEvents exposes a key's stream as
 * LiveData through getEvents.
 */
package app.wechat.share

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object WXApiManager {
    var api: IWXAPI? = null
    private val events = ConcurrentHashMap<Any, MutableSharedFlow<ShareEvent>>()

    fun init(context: Context) {
        if (api != null)
            return
        Log.d("WXEntryActivity", "initLib: ")
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }

    fun observeEvents(key: String): LiveData<ShareEvent> = getEvents(key).asLiveData()

    // One event stream per key, created on first use; it buffers one event and drops older ones.
    fun getEvents(key: String): MutableSharedFlow<ShareEvent> {
        // If two callers pass containsKey at once, putIfAbsent keeps the first flow, so every
        // caller for a key gets the same stream. The !! below holds because entries are never
        // removed.
        if (!events.containsKey(key)) events.putIfAbsent(key,
            MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST))
        return events[key]!!
    }
}
