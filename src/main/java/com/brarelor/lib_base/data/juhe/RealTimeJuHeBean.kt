/*
 * Holds the current-weather fields as nullable strings, with equality and hashing written out over
 * all seven fields; ResultJuHeBean's own equals and hashCode lean on these for its realtime field.
 */
package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep

/**
 *    desc   : 聚合实时天气bean
 */
@Keep
data class RealTimeJuHeBean(
    /*
    温度
    */
    var temperature: String? = null,
    /*
    湿度
    */
    val humidity: String? = null,
    /*
    天气情况
    */
    val info: String? = null,
    /*
    天气图片id
    */
    val wid: String? = null,
    /*
    风向
    */
    val direct: String? = null,
    /*
    风级
    */
    val power: String? = null,
    /*
    空气质量
    */
    val aqi: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact same runtime class can match, so null or any other type is unequal before
        // the cast.
        if (javaClass != other?.javaClass) return false

        other as RealTimeJuHeBean

        if (temperature != other.temperature) return false
        if (humidity != other.humidity) return false
        if (info != other.info) return false
        if (wid != other.wid) return false
        if (direct != other.direct) return false
        if (power != other.power) return false
        if (aqi != other.aqi) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0 and the running value is multiplied by 31 before each next
        // field is added.
        var result = temperature?.hashCode() ?: 0
        result = 31 * result + (humidity?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (wid?.hashCode() ?: 0)
        result = 31 * result + (direct?.hashCode() ?: 0)
        result = 31 * result + (power?.hashCode() ?: 0)
        result = 31 * result + (aqi?.hashCode() ?: 0)
        return result
    }
}
