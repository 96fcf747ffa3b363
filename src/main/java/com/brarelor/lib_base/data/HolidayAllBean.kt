/*
 * Describes one holiday date for Gson, mapping JSON keys to properties through SerializedName,
 * with a nullable list of titled detail entries.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class HolidayAllBean(
    @SerializedName("year") var year : Int =0,
    @SerializedName("month") val month : Int,
    @SerializedName("day") val day : Int,
    @SerializedName("week") val week : String?,
    @SerializedName("festival") val holiday : String?,
    @SerializedName("nmonthStr") val nmonth : String?,
    @SerializedName("ndayStr") val nday : String?,
    @SerializedName("distanceDay") val distanceDay : String?,
    val list: ArrayList<HolidayAllDetailBean>?
) :BaseData
