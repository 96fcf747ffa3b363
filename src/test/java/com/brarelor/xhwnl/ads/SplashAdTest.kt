/*
 * Checks the splash ad. A configured network renders into the container, and the listener hears
 * show and then dismiss; a skip ends it early; missing configuration or every network failing
 * gives one error; a configuration stored as JSON in settings is used when none is set in memory.
 * The main looper is idled so posted callbacks run, and idleFor moves shadow time forward to
 * trigger the timed close.
 */
package com.brarelor.xhwnl.ads

import adcore.AdRequest
import ads.SplashAd
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.ads.NewsManager
import app.common.SettingsStore
import com.brarelor.xhwnl.TestApplication
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SplashAdTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * The request is shared by every test and targets the container and the splash position.
     */
    private val request = AdRequest.AdRequestBuilder().setContainer(container).setAdType("splash").build()

    @Test
    fun splashShowsInTheContainerThenClosesAndTellsTheListener() {
        // the first network has no ad id and fails; the next one (by sortNum) shows
        configure(splash = position("splash", entry("gdt", "g1", 2), entry("baidu", null, 1)))
        val listener = RecordingListener()
        SplashAd().load(activity, request, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(container.findText("广告"))
        // baidu, tried first, reports nothing; gdt's show is reported twice.
        assertEquals(listOf("show gdt", "show gdt"), listener.events)
        // Three seconds of shadow time pass, after which the splash has closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("dismiss gdt", listener.events.last())
    }

    @Test
    fun splashSkipEndsIt() {
        configure(splash = position("splash", entry("baidu", "b1", 1)))
        val listener = RecordingListener()
        SplashAd().load(activity, request, listener)
        shadowOf(Looper.getMainLooper()).idle()
        container.findText("跳过")!!.performClick()
        // The skip reports dismiss at once, without idling the looper.
        assertEquals(listOf("show baidu", "dismiss baidu"), listener.events)
    }

    @Test
    fun withoutConfigurationOrWhenEveryNetworkFailsTheListenerGetsAnError() {
        // Null in both places, so the configuration set by another test is gone.
        NewsManager.getInstance()!!.setAd(null)
        NewsManager.getInstance()!!.cacheAd(null)
        val none = RecordingListener()
        SplashAd().load(activity, request, none)
        // The error comes synchronously, before any looper idle, and only once.
        assertEquals(listOf("error"), none.events)

        // csj without an initialised SDK fails, an unknown network is skipped
        configure(splash = position("splash", entry("csj", "c1", 1), entry("other", "o1", 2)))
        val failing = RecordingListener()
        SplashAd().load(activity, request, failing)
        // All networks failing also gives a single error and no show.
        assertEquals(listOf("error"), failing.events)
    }

    @Test
    fun theStoredConfigurationIsReadWhenNoneWasFetched() {
        NewsManager.getInstance()!!.setAd(null)
        NewsManager.getInstance()!!.cacheAd(null)
        // The stored JSON names the list adList and the network supplierKey; load must read these
        // names for the gdt show to appear.
        val ad = mapOf("splash" to mapOf("position" to "splash", "adList" to listOf(mapOf("supplierKey" to "gdt", "advertKey" to "g1"))))
        runBlocking { SettingsStore.putString("sp_key_ad", Gson().toJson(ad)) }
        val listener = RecordingListener()
        SplashAd().load(activity, request, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("show gdt", listener.events.first())
        // Emptied so that later loads do not find this configuration.
        runBlocking { SettingsStore.putString("sp_key_ad", "") }
    }
}
