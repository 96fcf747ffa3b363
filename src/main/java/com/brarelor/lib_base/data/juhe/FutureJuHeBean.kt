/*
 * Holds one day of forecast weather as nullable text fields and a nested WidJuHeBean, with
 * hand-written equality and hashing.
 */
package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep

//天气未来几日
@Keep
data class FutureJuHeBean(
        var temperature: String? = null,
        val date: String? = null,
        val weather: String? = null,
        val wid: WidJuHeBean? = null,
        val direct: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FutureJuHeBean

        if (temperature != other.temperature) return false
        if (date != other.date) return false
        if (weather != other.weather) return false
        // The nested wid is compared through its own equals, so WidJuHeBean's definition decides
        // this result.
        if (wid != other.wid) return false
        if (direct != other.direct) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and each step multiplies by 31 before adding, so field order
        // changes the result.
        var result = temperature?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (weather?.hashCode() ?: 0)
        result = 31 * result + (wid?.hashCode() ?: 0)
        result = 31 * result + (direct?.hashCode() ?: 0)
        return result
    }
}
