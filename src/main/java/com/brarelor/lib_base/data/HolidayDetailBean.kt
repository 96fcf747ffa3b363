/*
 * Holds one holiday's details parsed by Gson, mapping JSON keys such as festival, xiuJia and
 * jiaNum onto shorter property names. It also turns the week code into a Chinese weekday label.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HolidayDetailBean(
    @SerializedName("festival")
    var holiday: String?, @SerializedName("year")
    val year: Int, @SerializedName("month")
    val month: Int, @SerializedName("day")
    val day: Int, @SerializedName("week")
    val week: String?, @SerializedName("nmonthStr")
    val nmonth: String?, @SerializedName("ndayStr")
    val nday: String?, @SerializedName("xiuJia")
    val xiu: String?, @SerializedName("buBan")
    val bu: String?, @SerializedName("jiaNum")
    val num: Int,
    @SerializedName("distanceDay") val distanceDay: String?
) : BaseData {
    fun getWeekStr(): String? {
        // A null or empty week returns null instead of a label.
        if (week == null || week.isEmpty()) {
            return null;
        }
        // Codes 1 to 6 map to Monday through Saturday. Any other value, such as 0 or 7, falls
        // through to Sunday.
        return when (week) {
            "1" -> "星期一"
            "2" -> "星期二"
            "3" -> "星期三"
            "4" -> "星期四"
            "5" -> "星期五"
            "6" -> "星期六"
            else -> "星期日"
        }
    }
}
