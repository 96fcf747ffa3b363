/*
 * Maps weather condition code strings to background and icon resources and shortens place names.
 * Both mappers match the exact string, so a null or unlisted code falls to the else branch: a
 * white color for backgrounds and a default icon for icons. trimRegionSuffix scans from the left
 * and cuts at the first administrative suffix it finds.
 */
package app.weather

import android.text.TextUtils
import com.brarelor.module_calendar.R

object WeatherResources {

    /***
     * 获取天气背景
     */
    fun getWeatherBgRes(code: String?): Int {
        // Backgrounds group codes more coarsely than icons. For example, "04" shares the
        // background of "00" but gets a different icon.
        return when (code) {
            "00", "04" -> R.mipmap.weather_bg_sun
            "01", "02", "18", "20", "30", "31", "53" -> R.mipmap.weather_bg_yin
            "03", "07", "08", "09", "10", "11", "12", "19", "21", "22", "23", "24", "25" -> R.mipmap.weather_bg_yu
            "05", "06", "13", "14", "15", "16", "17", "26", "27", "28", "29" -> R.mipmap.weather_bg_xue
            else -> R.color.white
        }
    }

    /***
     * 获取天气图标
     */
    fun getWeatherIconRes(code: String?): Int {
        return when (code) {
            "00" -> R.mipmap.w_d_clear
            "01", "02" -> R.mipmap.w_d_shade
            "03", "08", "09", "19" -> R.mipmap.w_d_heavy_rain
            "04" -> R.mipmap.w_d_light_haze
            "05", "06", "13" -> R.mipmap.w_d_heavy_snow
            "07" -> R.mipmap.w_d_light_rain
            "10", "11", "12", "22", "23", "24", "25" -> R.mipmap.w_d_storm_rain
            "14", "26" -> R.mipmap.w_d_light_snow
            "15", "27" -> R.mipmap.w_d_moderate_snow
            "16", "17", "28" -> R.mipmap.w_d_storm_snow
            "18", "20", "53" -> R.mipmap.w_d_fog
            "21" -> R.mipmap.w_d_moderate_rain
            "29" -> R.mipmap.w_d_dust
            "30", "31" -> R.mipmap.w_d_sand
            else -> R.mipmap.w_default
        }
    }

    /***
     * 截取到第一个行政区划后缀之前
     */
    fun trimRegionSuffix(county: String): String {
        if (TextUtils.isEmpty(county)) return ""
        var index = -1
        var i = 0
        val len = county.length
        while (i < len) {
            val c = county[i]
            // Single-character suffixes match anywhere, but 旗 and 岛 match only as the last
            // character. Multi-character suffixes need their following characters in range. For
            // example, in "上海市" the 海 at index 1 is not followed by 域, so the scan stops at 市
            // (index 2) and returns "上海".
            if (c == '省' || c == '市' || c == '县' || c == '镇' || c == '乡'
                || c == '旗' && i + 1 >= len || c == '岛' && i + 1 >= len
                || c == '自' && i + 2 < len && county[i + 1] == '治' && county[i + 2] == '区'
                || c == '自' && i + 2 < len && county[i + 1] == '治' && county[i + 2] == '州'
                || c == '行' && i + 2 < len && county[i + 1] == '政' && county[i + 2] == '区'
                || c == '新' && i + 1 < len && county[i + 1] == '区'
                || c == '海' && i + 1 < len && county[i + 1] == '域'
                || c == '地' && i + 1 < len && county[i + 1] == '区'
            ) {
                index = i
                break
            }
            i++
        }
        // A suffix found at index 0 yields an empty string.
        if (index != -1) return county.substring(0, index)
        return county
    }
}
