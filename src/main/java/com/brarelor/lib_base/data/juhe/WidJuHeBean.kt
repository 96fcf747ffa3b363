/*
 * Pairs night and day weather image strings, compared and hashed by value.
 */
package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep

/**
 *    desc   : 聚合天气图bean
 */
@Keep
data class WidJuHeBean(
    /*
    夜间天气图
    */
    val night: String? = null,
    /*
    白天天气图
    */
    val day: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WidJuHeBean

        if (night != other.night) return false
        if (day != other.day) return false

        return true
    }

    override fun hashCode(): Int {
        // A null counts as 0, so night null and day "a" hashes to 31*0 + 97 = 97.
        var result = night?.hashCode() ?: 0
        result = 31 * result + (day?.hashCode() ?: 0)
        return result
    }
}
