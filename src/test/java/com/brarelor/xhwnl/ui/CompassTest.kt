/*
 * Checks the compass widget against the almanac of a fixed selected day. The two god markers must
 * be rotated to that day's directions. A fake orientation sensor event must start a rotate
 * animation on the dial. Picking a direction must move the selection between labels, and
 * unregistering must detach the widget as a sensor listener. The almanac is read through shared
 * singletons, so the selected date is set before the view is built.
 */
package com.brarelor.xhwnl.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.animation.RotateAnimation
import almanac.AlmanacRepository
import com.brarelor.lib_base.R
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.weight.CompassView
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CompassTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Maps each direction name the almanac gives to its marker rotation, clockwise from north in
     * 45° steps.
     */
    private val degrees = mapOf("正北" to 0f, "东北" to 45f, "正东" to 90f, "东南" to 135f, "正南" to 180f, "西南" to 225f, "正西" to 270f, "西北" to 315f)

    @Test
    fun compassTurnsWithTheSensorAndPlacesTheGodsOfTheDay() {
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        CalendarDateManager.getInstance()!!.setSelectDate(2024, 1, 10)
        val day = AlmanacRepository.getInstance().getDayAlmanac(CalendarDateManager.getInstance()!!.selectDate!!.calendar)!!.dayAlmanac!!

        val compass = CompassView(context)
        // 财神 in the first direction seen, 喜神 after it (a repeated direction moves 4° on)
        assertEquals(degrees.getValue(day.solarTerm!!), compass.findViewById<android.view.View>(R.id.rel_cai_shen).rotation)
        // When both gods share a direction, the second marker is expected 4° further on. For
        // example, both at 正东 gives 90° and 94°.
        val xi = degrees.getValue(day.zodiacSign!!) + if (day.zodiacSign == day.solarTerm) 4f else 0f
        assertEquals(xi, compass.findViewById<android.view.View>(R.id.rel_xi_shen).rotation)

        compass.register()
        // For TYPE_ORIENTATION the first value is the azimuth, here 90°, so the device faces east.
        val event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION), floatArrayOf(90f, 0f, 0f)).build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        val turn = compass.findViewById<android.view.View>(R.id.rel_compass).animation
        assertTrue(turn is RotateAnimation)

        compass.selectDirection(2)
        assertTrue(compass.findViewById<android.view.View>(R.id.tv_fu_shen).isSelected)
        assertFalse(compass.findViewById<android.view.View>(R.id.tv_cai_shen).isSelected)

        compass.unregister()
        // The widget itself is expected to be the registered listener, since the check looks the
        // compass up directly.
        assertFalse(shadowOf(sensors).hasListener(compass))
    }
}
