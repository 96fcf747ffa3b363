/*
 * Starts the content SDK the way the app does and checks the results. With the config asset it
 * reports success, holds a token from the feed server and later receives the server's settings;
 * without the asset file or a partner it throws. Each test resets the start flag and the token and
 * settings instances so it begins with no start-up state. The waitFor helper runs the main looper
 * in 50 ms steps and sleeps between checks, because results arrive from background threads.
 */
package com.brarelor.xhwnl.sdk

import android.os.Looper
import app.analytics.AppLogConfig
import app.api.UrlConfig
import app.settings.SettingsManager
import app.storage.SdkBootstrap
import app.storage.TokenManager
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.brarelor.xhwnl.StandInServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The content SDK's start: the config asset, then the token and the settings from the feed server
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    @get:Rule
    val rule = StandInServerRule()

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        // Reset together with the two instances below so an earlier test's start does not count
        // for this one.
        SdkBootstrap.sInited.set(false)
        TokenManager.instance = null
        SettingsManager.instance = null
    }

    @After
    fun clear() {
        System.clearProperty(UrlConfig.FEED_URL)
    }

    /**
     * Fails with the named step in the message once ten seconds pass without the condition
     * holding.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun startWithTheConfigAssetGetsTokenAndSettingsFromTheServer() {
        // started as the app's ad start-up starts it: AppLog first, then the SDK without its own AppLog
        AppLog.init(context, AppLogConfig("5231415", "standin"))
        // Stays null until the init listener reports, so null means "not finished" and true or
        // false is the outcome.
        var result: Boolean? = null
        DPSdk.init(context, "SDK_Setting_5231415.json",
            DPSdkConfig.Builder().debug(false).needInitAppLog(false).initListener { result = it }.build())

        waitFor("the init result") { result != null }
        assertEquals(true, result)
        assertTrue(TokenManager.getInstance().getToken().startsWith("tok"))

        val settings = SettingsManager.getInstance()
        waitFor("the settings") { settings.config.getUpdateTime() == 1700000000L }
        // The categories must keep the server's order; the empty string is the argument
        // getCategoryList takes here.
        assertEquals(listOf("__all__", "video", "news_hot", "news_tech"), settings.getCategoryList("").map { it.category })
        assertEquals(6, settings.getCardSpacing())
    }

    @Test
    fun aConfigWithoutItsFileOrAFieldIsRefused() {
        val missingFile = runCatching {
            DPSdk.init(context, "no_such_setting.json", DPSdkConfig.Builder().needInitAppLog(false).build())
        }.exceptionOrNull()
        assertEquals("no_such_setting.json: config file parser error", missingFile!!.message)

        val noPartner = runCatching {
            // With no asset name, the partner must come from the builder; it sets only secureKey
            // and appId, so init must reject the missing partner with an IllegalArgumentException.
            DPSdk.init(context, null, DPSdkConfig.Builder().secureKey("k").appId("1").needInitAppLog(false).build())
        }.exceptionOrNull()
        assertTrue(noPartner is IllegalArgumentException)
        assertEquals("DPSdkConfig.partner not be null", noPartner!!.message)
    }
}
