/*
 * Holds one dated event title, and nests a day-and-month body whose set() overwrites both fields
 * in place.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class HistoryToday(
    var date: String?,
    var title: String?
):BaseData {
    @Keep
    data class HistoryRequestBody(
        var day: Int,
        var month: Int
    ):BaseData
    {
        fun set(day :Int,month:Int){
            this.day = day
            this.month = month
        }
    }

}
