/*
 * Groups a city name, its forecast list and its current weather into one result, compared and
 * hashed over all three fields together.
 */
package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData

/**
 *    desc   :聚合实体bean
 */
@Keep
data class ResultJuHeBean(
    /*
    城市名
    */
    val city: String? = null,
    /*
    未来7天天气
    */
    val future: List<FutureJuHeBean>? = null,
    /*
    实时天气
    */
    val realtime: RealTimeJuHeBean? = null
) : BaseData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResultJuHeBean

        if (city != other.city) return false
        // Lists match only with equal elements in the same order, each checked by its own equals.
        if (future != other.future) return false
        if (realtime != other.realtime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = city?.hashCode() ?: 0
        result = 31 * result + (future?.hashCode() ?: 0)
        result = 31 * result + (realtime?.hashCode() ?: 0)
        return result
    }
}
