/*
 * Loads a template ad for the ad_main_hot position through AdLoader.trackAdShow into a card that
 * holds a hidden container and a hidden ad view, then checks which of them becomes visible. A
 * filled ad makes both visible; baidu's close button hides the container again; a csj entry, whose
 * SDK is not started under TestApplication, leaves both hidden.
 */
package com.brarelor.xhwnl.ads

import adcore.AdRequest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ads3.AdLoader
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class TemplateAdTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val card = LinearLayout(activity).also { activity.setContentView(it) }
    /**
     * Both views start GONE, so any VISIBLE seen later was set by the load.
     */
    private val container = FrameLayout(activity).also { card.addView(it); it.visibility = View.GONE }
    private val adView = View(activity).also { card.addView(it); it.visibility = View.GONE }

    private fun load(vararg sources: String) {
        // Source i gets key k plus i and sortNum i, so sources are tried in the order they are
        // given.
        configure(template = listOf(position("ad_main_hot", *sources.mapIndexed { i, s -> entry(s, "k$i", i) }.toTypedArray())))
        val request = AdRequest.AdRequestBuilder().setContainer(container).setAdType("ad_main_hot").build()
        AdLoader().trackAdShow(activity, adView, request, "ad_main_hot")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun templateAdLoadsIntoTheCardAndItsShowIsTracked() {
        load("gdt")
        assertNotNull(container.findText("广告"))
        assertEquals(View.VISIBLE, container.visibility)
        // the show is tracked: trackAdShow's onShow makes the ad view visible and reports the event
        assertEquals(View.VISIBLE, adView.visibility)
    }

    @Test
    fun closingTheBaiduTemplateHidesTheContainer() {
        load("baidu")
        assertNotNull(container.findText("广告"))
        // img_close comes from the ad library's resources; clicking it must hide the whole
        // container.
        container.findViewById<View>(com.brarelor.lib_ad.R.id.img_close).performClick()
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun whenNoNetworkFillsTheCardStaysHidden() {
        load("csj")
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, adView.visibility)
    }
}
