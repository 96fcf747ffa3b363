/*
 * Shared helpers for the draw tests. `startSdk` resets the SDK's singletons and starts AppLog and
 * the content SDK, then uses `waitFor` to pump the main looper until init has reported success and
 * the settings carry the expected update time. The view extensions find the draw pager, its
 * adapter, the page on screen, a `TextView`'s text, and every view in a tree.
 */
package com.brarelor.xhwnl.draw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.analytics.AppLogConfig
import app.settings.SettingsManager
import app.storage.SdkBootstrap
import app.storage.TokenManager
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.R
import com.bytedance.sdk.dp.core.view.VerticalViewPager
import com.bytedance.sdk.dp.proguard.draw.DrawCommentAdapter
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Polls `done` and advances the main looper 50 ms per round; the short sleep gives background
 * threads time to post back. It fails with `what` in the message once `timeoutMs` has passed.
 */
internal fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The content SDK started as the app's ad start-up starts it; returns once the token and the settings are in. */
internal fun startSdk() {
    val context = RuntimeEnvironment.getApplication()
    // These three resets make each call start from scratch; without them a second test in the same
    // process would keep the earlier token and settings.
    SdkBootstrap.sInited.set(false)
    TokenManager.instance = null
    SettingsManager.instance = null
    // AppLog is started here because the SDK config below has `needInitAppLog(false)`.
    AppLog.init(context, AppLogConfig("5231415", "standin"))
    var result: Boolean? = null
    DPSdk.init(context, "SDK_Setting_5231415.json",
        DPSdkConfig.Builder().debug(false).needInitAppLog(false).initListener { result = it }.build())
    // Waiting for the settings' update time, and not only the init result, ensures the settings
    // answer has been applied before a widget is made.
    waitFor("the content SDK") { result == true && SettingsManager.getInstance().config.getUpdateTime() == 1700000000L }
}

internal fun View.pager(): VerticalViewPager = findViewById(R.id.ttdp_draw_pager)

/**
 * The pager's adapter cast to the draw adapter, used for `count`, `items` and `getItemAt`.
 */
internal val VerticalViewPager.pages get() = adapter as DrawCommentAdapter

/** The page view now on screen. */
internal fun VerticalViewPager.currentPage(): View =
    (0 until childCount).map { getChildAt(it) }.first { (it.tag as draw.BaseDrawHolder<*>).position == currentItem }

/**
 * Throws if the view has no `TextView` with that id.
 */
internal fun View.text(id: Int): String = (findViewById<android.widget.TextView>(id)).text.toString()

/**
 * Depth-first and parent first: the view itself, then each child's subtree in child order.
 */
internal fun View.allViews(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()
