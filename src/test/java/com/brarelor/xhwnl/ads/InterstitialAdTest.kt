/*
 * Loads a table ad configured for a single network and shows it as a dialog on the activity. The
 * test taps the ad label and then the close label, and returns what the listener recorded. The
 * main looper is idled after loading and again after closing, so the dialog is shown and then
 * dismissed before the checks.
 */
package com.brarelor.xhwnl.ads

import adcore.AdRequest
import android.app.Activity
import android.os.Looper
import com.brarelor.xhwnl.TestApplication
import loader.InterstitialAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class InterstitialAdTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val request = AdRequest.AdRequestBuilder().setAdType("table").build()

    /**
     * source is the only configured network and also the name the listener's messages carry.
     */
    private fun showAndClose(source: String): List<String> {
        configure(table = position("table", entry(source, "t1", 1)))
        val listener = RecordingListener()
        InterstitialAdLoader().load(activity, request, listener)
        shadowOf(Looper.getMainLooper()).idle()
        // The ad is the latest dialog; its decor view holds the ad and close labels searched for
        // below.
        val screen = ShadowDialog.getLatestDialog()
        val root = screen.window!!.decorView
        root.findText("广告")!!.performClick()
        root.findText("关闭")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing must dismiss the dialog, not just tell the listener.
        assertFalse(screen.isShowing)
        return listener.events
    }

    @Test
    fun tableAdShowsOnTheActivityAndItsClickAndCloseReachTheListener() {
        // show, click and dismiss, each once and in that order.
        assertEquals(listOf("show gdt", "click gdt", "dismiss gdt"), showAndClose("gdt"))
    }

}
