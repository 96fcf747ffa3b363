/*
 * Maps a Gregorian month and day to the name of its zodiac sign, using one cutoff day per month.
 */
package app.common

import java.util.Calendar

/**
 * 按公历月日求星座名
 */
object ConstellationHelper {
    private val names = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
    )

    // 每月里进入下一个星座的日子：1月20日起水瓶座，2月19日起双鱼座……
    private val startDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 22, 22)

    @JvmStatic
    fun getConstellation(calendar: Calendar): String {
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // MONTH is zero-based. On or after the cutoff day the sign moves one ahead, and % 12 wraps
        // December 22 onward (11 + 1 = 12) back to index 0.
        val index = if (day >= startDays[month]) month + 1 else month
        return names[index % 12]
    }
}
