/*
 * Shows a compass dial that turns against the orientation-sensor heading, a ball that slides with
 * device tilt, and five marker layers rotated to directions read from the selected day's almanac.
 * initView runs from both constructors. It inflates the layout, sets the ball's travel radius and
 * fixes each marker's rotation once through getDirectionDegree. After register, every sensor event
 * passes through onSensorChanged to rotateDial and then moveBall, until unregister stops them.
 * selectDirection raises one marker layer and marks its label selected.
 */
package com.brarelor.lib_base.weight

import android.content.Context
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.databinding.LayoutCompassBinding
import almanac.AlmanacRepository
import app.common.Logger2
import app.common.dp
import kotlin.math.pow
import kotlin.math.sqrt

class CompassView : FrameLayout, SensorEventListener {
    /**
     * Angle the dial was last animated to. The next animation starts here, so the dial turns on
     * from where it stands.
     */
    private var currentDegree = 0f
    private lateinit var binding: LayoutCompassBinding
    /**
     * Largest ball offset from the centre, in pixels. initView replaces the 100 default with 40dp.
     */
    private var radius: Int = 100
    /**
     * Per-direction counters that getDirectionDegree uses to fan out markers sharing a direction.
     * They are never reset, so they count over the view's lifetime.
     */
    private var eastCount = 0
    private var westCount = 0
    private var southCount = 0
    private var northCount = 0
    private var southeastCount = 0
    private var northeastCount = 0
    private var southwestCount = 0
    private var northwestCount = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }


    private var sensorManager: SensorManager? = null
    fun initView(context: Context) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        binding = LayoutCompassBinding.inflate(LayoutInflater.from(context), this, true);
        radius = dp(40.0f).toInt()
        // With no selected date or no almanac for it, the apply block is skipped and every marker
        // keeps rotation 0.
        val selectDate = CalendarDateManager.getInstance()?.selectDate;
        val lunarCalendar = selectDate?.let {
            AlmanacRepository.getInstance().getDayAlmanac(
                it.calendar
            )
        }
        val dayAlmanac = lunarCalendar?.dayAlmanac
        dayAlmanac?.apply {
            // The five fields are converted in the order shown. getDirectionDegree advances a
            // counter on each call, so a later marker on the same direction is pushed further
            // round.
            val caiShen = solarTerm
            //财神方位
            val caiShenDegree = getDirectionDegree(caiShen)
            binding.relCaiShen.rotation = caiShenDegree
            //喜神方位
            val xiShen = zodiacSign
            val xiShenDegree = getDirectionDegree(xiShen)
            binding.relXiShen.rotation = xiShenDegree
            //福神方位
            val fuShen = clash
            val fuShenDegree = getDirectionDegree(fuShen)
            binding.relFuShen.rotation = fuShenDegree
            //阳贵方位
            val yangGui = wuXing
            val yangGuiDegree = getDirectionDegree(yangGui)
            binding.relYangGui.rotation = yangGuiDegree
            //阴贵方位
            val yinGui = pengZu
            val yinGuiDegree = getDirectionDegree(yinGui)
            binding.relYinGui.rotation = yinGuiDegree
            Logger2.errorWithTag("CompassView", "caiShenDegree:" + caiShenDegree + caiShen)
            Logger2.errorWithTag("CompassView", "xiShenDegree:" + xiShenDegree + xiShen)
            Logger2.errorWithTag("CompassView", "fuShenDegree:" + fuShenDegree + fuShen)
            Logger2.errorWithTag("CompassView", "yangGuiDegree:" + yangGuiDegree + yangGui)
        }
    }

    fun rotateDial(event: SensorEvent?) {
        // Returns on a missing event or sensor. Only orientation-sensor events move the dial.
        if (event == null || event.sensor == null) return
        if (event!!.sensor.type == Sensor.TYPE_ORIENTATION) {
            if (event!!.values == null || event!!.values.size < 1) {
                return
            }
            var degree: Float = event!!.values!!.get(0)
            // The heading is negated so the dial turns opposite to the device; a heading of 90
            // animates the dial to -90.
            degree = -degree
            // Rotation pivots on the dial's centre and runs from the previous angle to the new one
            // over 200 ms.
            var ra = RotateAnimation(currentDegree, degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            ra!!.duration = 200
            binding.relCompass.startAnimation(ra)
            currentDegree = degree
        }
    }

    fun moveBall(event: SensorEvent?) {
        if (event == null || event.sensor == null) return
        // Needs at least three values, because indices 1 and 2 drive the ball.
        if (event!!.values == null || event!!.values.size < 3) {
            return
        }

        if (event!!.sensor.type === Sensor.TYPE_ORIENTATION) {
            val xValue = event!!.values!![1]
            val yValue: Float = event!!.values!![2]
            Log.e("Kestrel", "y:$xValue, z:$yValue")

            // Tilt is clamped to ±30 degrees and scaled linearly to ±radius. For example, 15
            // degrees with a 120 px radius gives a 60 px offset.
            val maxPitchAndRoll = 30f

            val xLength = radius.toFloat()
            val mapX =
                (xValue.coerceAtLeast(-maxPitchAndRoll).coerceAtMost(maxPitchAndRoll) * xLength / maxPitchAndRoll).toInt()
            val mapY =
                (yValue.coerceAtLeast(-maxPitchAndRoll).coerceAtMost(maxPitchAndRoll) * xLength / maxPitchAndRoll).toInt()

            // Holds the squared offset length, compared against radius squared so the square root
            // is only taken outside the circle.
            val distance = Math.pow(mapX.toDouble(), 2.0) + Math.pow(mapY.toDouble(), 2.0)

            if (distance <= radius.toDouble().pow(2.0)) {
                // Value index 2 drives the horizontal offset and index 1 the vertical one. Each is
                // added to the position that centres the ball in the view.
                binding.imgSpirit.x = (width / 2 - binding.imgSpirit.width / 2 + mapY).toFloat()
                binding.imgSpirit.y = (height / 2 - binding.imgSpirit.height / 2 + mapX).toFloat()
            } else {
                // Outside the circle the offset is scaled back onto its edge. With both tilts at
                // 30 and radius 120, the offsets are 120 and 120, the length is about 169.7, and
                // each becomes 84 after truncation.
                val actualDistance = sqrt(distance)
                val dxForDraw: Int
                val dyForDraw: Int
                if (actualDistance == 0.0) {
                    dxForDraw = 0
                    dyForDraw = 0
                } else {
                    dxForDraw = (mapY.toFloat() * xLength.toFloat() / actualDistance).toInt()
                    dyForDraw = (mapX.toFloat() * xLength.toFloat() / actualDistance).toInt()
                }
                binding.imgSpirit.x =
                    (width / 2 - binding.imgSpirit.width / 2 + dxForDraw).toFloat()
                binding.imgSpirit.y =
                    (height / 2 - binding.imgSpirit.height / 2 + dyForDraw).toFloat()
            }
        }
    }

    fun register() {
        // Does nothing if no SensorManager was obtained. Events keep arriving at onSensorChanged
        // until unregister is called.
        sensorManager?.let {
            it.registerListener(this, it.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /**
     * Clears all five labels first, so at most one stays selected. Indices 0 to 3 pick the first
     * four markers, and any other value picks the relYinGui one. bringToFront draws the chosen
     * layer above the others.
     */
    fun selectDirection(index: Int) {
        try {
            binding.tvCaiShen.isSelected = false
            binding.tvXiShen.isSelected = false
            binding.tvFuShen.isSelected = false
            binding.tvYangGui.isSelected = false
            binding.tvYinGui.isSelected = false
            when (index) {
                0 -> {
                    binding.relCaiShen.bringToFront()
                    binding.tvCaiShen.isSelected = true
                }
                1 -> {
                    binding.relXiShen.bringToFront()
                    binding.tvXiShen.isSelected = true
                }
                2 -> {
                    binding.relFuShen.bringToFront()
                    binding.tvFuShen.isSelected = true
                }
                3 -> {
                    binding.relYangGui.bringToFront()
                    binding.tvYangGui.isSelected = true
                }
                else -> {
                    binding.relYinGui.bringToFront()
                    binding.tvYinGui.isSelected = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Maps a direction string to its angle, from 0 for due north in 45-degree steps clockwise to
     * 315, plus 4 degrees for each earlier call with the same string. Two calls for the due-east
     * string return 90 and then 94. Null or an unmatched string returns 0 and leaves every counter
     * unchanged.
     */
    fun getDirectionDegree(direction: String?): Float {
        if (direction == null) {
            return 0F
        }
        var degree = 0
        when (direction) {
            "正北" -> {
                degree = 0 + northCount * 4
                northCount++
            }
            "正南" -> {
                degree = 180 + southCount * 4
                southCount++
            }
            "正东" -> {
                degree = 90 + eastCount * 4
                eastCount++
            }
            "正西" -> {
                degree = 270 + westCount * 4
                westCount++
            }
            "东北" -> {
                degree = 45 + northeastCount * 4
                northeastCount++
            }
            "东南" -> {
                degree = 135 + southeastCount * 4
                southeastCount++
            }
            "西南" -> {
                degree = 225 + southwestCount * 4
                southwestCount++
            }
            "西北" -> {
                degree = 315 + northwestCount * 4
                northwestCount++
            }
        }
        return degree.toFloat()
    }

    fun unregister() {
        sensorManager?.unregisterListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Log.e("kestrel", "onDraw")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec sizes as given, overriding what super measured; under an AT_MOST spec the
        // view takes the whole maximum.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        Log.e("kestrel", "width:$width,height:$height")
        setMeasuredDimension(width, height)
    }

    override fun onSensorChanged(event: SensorEvent) {
        rotateDial(event)
        moveBall(event)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
