package com.brarelor.xhwnl.cards

import android.content.Intent
import android.os.Looper
import app.settings.SettingsManager
import app.storage.SdkBootstrap
import app.storage.TokenManager
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The host app's side: starts the SDK as the app does and waits for what it asked. */
object Host {
    val app get() = RuntimeEnvironment.getApplication()

    fun startSdk() {
        SdkBootstrap.sInited.set(false)
        TokenManager.instance = null
        SettingsManager.instance = null
        var ok: Boolean? = null
        DPSdk.init(app, "SDK_Setting_5231415.json",
            DPSdkConfig.Builder().needInitAppLog(false).initListener { ok = it }.build())
        waitFor { ok == true && !TokenManager.getInstance().getToken().isNullOrEmpty() }
    }

    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The screen the last tap started, by class name. */
    fun started(): Intent? = shadowOf(app).nextStartedActivity
}

/** A factory load as the host makes it: the card, or the error code. */
fun loadCard(start: (com.bytedance.sdk.dp.IDPWidgetFactory.Callback) -> Unit): Pair<com.bytedance.sdk.dp.IDPElement?, Int> {
    var card: com.bytedance.sdk.dp.IDPElement? = null
    var code: Int? = null
    start(object : com.bytedance.sdk.dp.IDPWidgetFactory.Callback {
        override fun onSuccess(element: com.bytedance.sdk.dp.IDPElement) { card = element; code = 0 }
        override fun onError(c: Int, msg: String?) { code = c }
    })
    Host.waitFor { code != null }
    return card to code!!
}
