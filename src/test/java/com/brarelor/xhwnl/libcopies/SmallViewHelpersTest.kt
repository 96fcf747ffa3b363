/*
 * Robolectric tests, each on its own, for a WebView configurator and its event adapters, a
 * dispatcher that posts results to the main looper, a seven-click detector, a cubic Bezier
 * evaluator and an immersive-mode toggle. Tests that depend on time or posted work run the paused
 * main looper with shadowOf(...).idle or idleFor, which also advances SystemClock. Any assertion
 * made before that idling sees none of the posted work.
 */
package com.brarelor.xhwnl.libcopies

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.touch.ActionCode
import app.touch.MotionAction
import app.touch.TouchDispatcher
import app.view.BezierEvaluator
import app.view.SevenClickListener
import app.webview.events.ChromeEventAdapter
import app.webview.events.ClientEventAdapter
import app.webview.events.PageEventListener
import app.webview.settings.WebViewConfigurator
import immersive.ImmersiveModeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmallViewHelpersTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** The configurator sets up a WebView, and its adapters hand page events to one listener. */
    @Test
    fun webViewConfiguredAndEventsForwarded() {
        val web = WebView(context)
        // The builder only turns zoom off before apply; the other settings checked below are
        // expected without any extra call.
        WebViewConfigurator.create(context).setZoomEnabled(false).apply(web)
        val s = web.settings
        assertTrue(s.userAgentString.endsWith(" dpsdk/2.9.1.8"))
        assertTrue(s.javaScriptEnabled)
        assertFalse(s.supportZoom())
        assertFalse(s.allowFileAccess)
        assertTrue(s.domStorageEnabled)

        val seen = mutableListOf<String>()
        val listener = object : PageEventListener() {
            override fun onPageStarted(url: String) { seen += "start $url" }
            override fun onPageFinished(url: String) { seen += "finish $url" }
            override fun onError(url: String, errorCode: Int, message: String) { seen += "error $url $errorCode" }
            override fun onProgress(progress: Int) { seen += "progress $progress" }
            override fun onConsoleMessage(message: String) { seen += "console $message" }
        }
        val client = ClientEventAdapter(listener)
        val chrome = ChromeEventAdapter(listener)
        // Events go through both adapters in a mixed order, and the listener must see them in
        // exactly that order, each formatted by its own override.
        client.onPageStarted(web, "http://a/", null)
        chrome.onProgressChanged(web, 50)
        chrome.onConsoleMessage("hi", 1, "src")
        // Uses the four-argument onReceivedError (code, description, failing URL); the listener
        // receives the URL and the code.
        client.onReceivedError(web, -2, "down", "http://a/")
        client.onPageFinished(web, "http://a/")
        assertEquals(listOf("start http://a/", "progress 50", "console hi", "error http://a/ -2", "finish http://a/"), seen)
    }

    /** Results reach the listener on the main thread; those sent before a listener is set are dropped. */
    @Test
    fun touchDispatcherDeliversOnMainLooper() {
        val dispatcher = TouchDispatcher.create()
        val got = mutableListOf<Int>()
        // This result is sent and the looper idled before any listener exists; since only 12
        // arrives later, this result is dropped rather than queued.
        dispatcher.sendResult(ActionCode.ofCode(1))
        shadowOf(Looper.getMainLooper()).idle()
        dispatcher.setListener { got += it.code }
        dispatcher.sendResult(MotionAction.createEvent12(null))
        // Delivery is posted, so nothing arrives until the looper runs.
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(12), got)
    }

    /** Seven clicks inside three seconds fire once; clicks spread wider do not. */
    @Test
    fun sevenClicksInsideWindowFire() {
        var fired = 0
        val listener = object : SevenClickListener() {
            override fun onSevenClick() { fired++ }
        }
        val view = View(context)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // a device has been up longer than the window
        repeat(6) { listener.onClick(view) }
        assertEquals(0, fired)
        listener.onClick(view)
        assertEquals(1, fired)
        // After a fire, six quick clicks plus one more 4 seconds later make seven clicks, but the
        // 4-second gap is longer than the 3-second window, so nothing fires.
        repeat(6) { listener.onClick(view) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        listener.onClick(view)
        assertEquals(1, fired)
    }

    /** The cubic curve starts and ends at the end points and is pulled toward the control points between. */
    @Test
    fun bezierPassesEndPointsAndControls() {
        // Control points (0, 100) and (100, 100) are paired with end points (0, 0) and (100, 0).
        val eval = BezierEvaluator(PointF(0f, 100f), PointF(100f, 100f))
        val start = PointF(0f, 0f)
        val end = PointF(100f, 0f)
        assertEquals(0f, (eval.evaluate(0f, start, end) as PointF).y, 0.001f)
        assertEquals(100f, (eval.evaluate(1f, start, end) as PointF).x, 0.001f)
        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so x = 0.375·100 + 0.125·100 =
        // 50 and y = 0.375·100 + 0.375·100 = 75.
        val mid = eval.evaluate(0.5f, start, end) as PointF
        assertEquals(50f, mid.x, 0.001f)
        assertEquals(75f, mid.y, 0.001f)
    }

    /** Entering turns the screen to landscape, full screen, and hides the status bar a moment later; toggling back restores it. */
    @Test
    fun immersiveModeEntersAndExits() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = View(activity)
        val decor = activity.window.decorView
        val helper = ImmersiveModeHelper.create(activity)
        // Saves the decor flags before entering, for comparison after exiting.
        val before = decor.systemUiVisibility
        helper.toggle(root)
        assertTrue(helper.isHidden)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The flags are set later, so 100 ms of looper time must pass before they can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        helper.toggle(root)
        assertFalse(helper.isHidden)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // Exiting restores the exact flags saved before entering.
        assertEquals(before, decor.systemUiVisibility)
    }
}
