/*
 * Seeds the stored location with a city and district, routes to the weather page, and polls until
 * the page's data has arrived. It then checks the city, the texts and the forecast list. The
 * temperature curve is drawn onto a canvas that records every drawText string, both before and
 * after the curve is detached and re-attached. The back button is expected to finish the page.
 */
package com.brarelor.xhwnl.calendar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.router.RouteTables
import com.brarelor.module_calendar.ui.weather.WeatherActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import proto.locationDataStore

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WeatherPageTest {
    @get:Rule val rule = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun weatherPageShowsTheCityTodayTheCurveAndTheLifeIndices() {
        // runBlocking makes the location write complete before the page is created and reads it.
        runBlocking { app.locationDataStore.updateData { it.toBuilder().setCity("北京市").setDistrict("东城区").build() } }
        RouteTables.init(app)
        // The navigation has no context, so the started intent is read from the application's
        // shadow.
        ARouter.getInstance().build("/calendar/weather").navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WeatherActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val b = activity.binding
        // Waits up to 5 s for both the city text and a non-empty forecast list. A timeout falls
        // through to the assertions below.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && (b.tvWeatherLunar.text.isEmpty() || (b.rvWeatherFuture.adapter?.itemCount ?: 0) == 0)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The stored city is 北京市, but the page is expected to show 北京.
        assertEquals("北京", b.tvWeatherLunar.text)
        assertTrue(b.tvWeatherContent.text.isNotEmpty())
        assertTrue(b.tvWeatherLifeTitle.text.isNotEmpty())
        // The forecast list is expected to hold exactly 8 entries.
        assertEquals(8, b.rvWeatherFuture.adapter!!.itemCount)

        val curve = b.weatherLine
        // An exact 720 by 600 size gives the curve real bounds to draw its labels in.
        curve.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        curve.layout(0, 0, 720, 600)
        val drawn = mutableListOf<String>()
        // Only this drawText overload is recorded. Every other drawing call still goes to the
        // backing bitmap.
        val canvas = object : Canvas(Bitmap.createBitmap(720, 600, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        }
        curve.draw(canvas)
        // At least two strings ending in a degree sign must be drawn, which means at least two
        // temperature labels.
        assertTrue(drawn.toString(), drawn.count { it.endsWith("°") } >= 2)
        // taken off the window and put back, the curve draws its days again
        val parent = curve.parent as android.view.ViewGroup
        val index = parent.indexOfChild(curve)
        // Removing and re-adding at the same index detaches and re-attaches the curve in place,
        // and it must still have its days to draw afterward.
        parent.removeViewAt(index)
        parent.addView(curve, index)
        drawn.clear()
        curve.draw(canvas)
        assertTrue(drawn.toString(), drawn.count { it.endsWith("°") } >= 2)
        // the back button and the 宜/忌 marks show their pictures; back closes the page
        assertTrue(listOf(b.ivWeatherBack, activity.findViewById(com.brarelor.xhwnl.R.id.ivWeather_yi), activity.findViewById<android.widget.ImageView>(com.brarelor.xhwnl.R.id.ivWeather_ji)).all { it.drawable != null && it.isShown })
        b.ivWeatherBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
