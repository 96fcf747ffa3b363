package com.brarelor.xhwnl.news

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppLogConfig
import app.settings.SettingsManager
import app.storage.SdkBootstrap
import app.storage.TokenManager
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles the main looper (timers too) until ok() holds; fails after 10 s. */
fun waitFor(what: String, ok: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!ok()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The content SDK started as the app's start-up starts it; back with its token and the server's settings (channels). */
fun startContentSdk() {
    SdkBootstrap.sInited.set(false)
    TokenManager.instance = null
    SettingsManager.instance = null
    val context = RuntimeEnvironment.getApplication()
    AppLog.init(context, AppLogConfig("5231415", "standin"))
    var result: Boolean? = null
    DPSdk.init(context, "SDK_Setting_5231415.json",
        DPSdkConfig.Builder().debug(false).needInitAppLog(false).initListener { result = it }.build())
    waitFor("the content SDK") { result == true && SettingsManager.getInstance().getCategoryList("").size == 4 }
}

/** A finger dragging down (dy > 0) or up (dy < 0) over the view. */
fun drag(view: View, dy: Float) {
    val x = view.width / 2f
    val y0 = if (dy > 0) 20f else view.height - 20f
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 4, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
        .forEachIndexed { i, (action, d) ->
            val e = MotionEvent.obtain(t, t + i * 20L, action, x, y0 + d, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }
}

/** The layouts of the list's rows, in order. */
fun RecyclerView.rowLayouts(): List<Int> = (0 until adapter!!.itemCount).map { adapter!!.getItemViewType(it) }
