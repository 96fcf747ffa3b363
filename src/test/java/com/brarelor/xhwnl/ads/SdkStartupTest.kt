/*
 * Runs the real MyApplication rather than TestApplication, so its start-up brings up the ad SDKs
 * and the content SDK, and the content SDK takes its token from the feed server set up by the
 * class rule. The first test checks those results, then builds the six-module initializer again
 * with each module wrapped to record the order it ran in. The second test checks that, with Pangle
 * started, csj entries fill the splash and table ads, so the next network is never tried.
 */
package com.brarelor.xhwnl.ads

import adcore.AdRequest
import ads.SplashAd
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import app.alralin.bridge.SdkContext
import app.storage.SdkBootstrap
import app.storage.TokenManager
import com.brarelor.wnl.MyApplication
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.applog.AppLog
import com.bytedance.sdk.openadsdk.TTAdSdk
import loader.InterstitialAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LogConfig
import sdk.SdkConfig
import sdk.SdkInitializer
import sdk.SdkModule
import startup.FifthModule
import startup.FirstModule
import startup.FourthModule
import startup.SecondModule
import startup.SixthModule
import startup.ThirdModule
import java.time.Duration

// The real application's start-up: the six modules, the ad networks and the content SDK against the stand-in feed server
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class SdkStartupTest {
    companion object {
        // the application starts before each test's rules, so the feed server is up for the whole class
        @get:ClassRule @JvmStatic val rule = StandInServerRule()
    }

    /**
     * Runs the main looper in steps of 50 ms of shadow time plus 10 ms of real sleep until done
     * holds, and fails after ten real seconds.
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
    fun startUpRunsTheSixModulesInOrderAndStartsTheAdNetworksAndTheContentSdk() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        // the application's own start: Pangle, then AppLog and the content SDK with its token from the feed server
        assertTrue(TTAdSdk.isInitSuccess())
        // AppLog must already have a device id; empty counts as not started.
        assertNotEquals("", AppLog.getDid())
        waitFor("the content SDK's start") { SdkBootstrap.sInited.get() }
        // The token must be the one from the rule's feed server, which starts with tok.
        assertTrue(TokenManager.getInstance().getToken().startsWith("tok"))

        val ran = mutableListOf<String>()
        // Records a module's simple name after its init returns, so a module that throws is not
        // listed and the list shows the order modules finished.
        class Recorded(val module: SdkModule) : SdkModule {
            override fun init(application: Application, config: SdkConfig) {
                module.init(application, config)
                ran += module.javaClass.simpleName
            }
        }
        // as the application builds it
        SdkInitializer.Builder()
            .addModule(Recorded(FirstModule())).addModule(Recorded(SecondModule())).addModule(Recorded(ThirdModule()))
            .addModule(Recorded(FourthModule())).addModule(Recorded(FifthModule())).addModule(Recorded(SixthModule()))
            .setConfig(SdkConfig().apply { dcSdk = false })
            .setLogConfig(LogConfig("Logger-base", false))
            .setOptions(SdkContext.getInstance().options)
            .setApplication(app)
            .init()
        // All six ran, once each, in the order they were added.
        assertEquals(listOf("FirstModule", "SecondModule", "ThirdModule", "FourthModule", "FifthModule", "SixthModule"), ran)
        assertTrue(SdkContext.getInstance().isInitialized)
        // The context keeps the same application instance that was passed to setApplication.
        assertSame(app, SdkContext.getInstance().application)
    }

    @Test
    fun withPangleStartedItsSplashAndTableAdsFillInsteadOfFailingOver() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // csj is first by sortNum in both positions, with gdt second; a show from gdt would mean
        // csj failed.
        configure(splash = position("splash", entry("csj", "c1", 1), entry("gdt", "g1", 2)),
            table = position("table", entry("csj", "t1", 1), entry("gdt", "g2", 2)))
        val splash = RecordingListener()
        SplashAd().load(activity, AdRequest.AdRequestBuilder().setContainer(container).setAdType("splash").build(), splash)
        shadowOf(Looper.getMainLooper()).idle()
        // first(), because more events such as dismiss may follow.
        assertEquals("show csj", splash.events.first())
        val table = RecordingListener()
        InterstitialAdLoader().load(activity, AdRequest.AdRequestBuilder().setAdType("table").build(), table)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("show csj", table.events.first())
    }
}
