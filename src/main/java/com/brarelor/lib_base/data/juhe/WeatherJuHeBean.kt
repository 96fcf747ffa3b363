/*
 * Wraps the whole weather reply: a reason text, a numeric error_code and the nested result, with
 * equality and hashing over all three.
 */
package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData

/**
 *    desc   : 天气bean
 */
@Keep
data class WeatherJuHeBean(
    val reason: String? = null,
    /*
    500001: 消息：请入参city !
    500002：消息：不支持此城市查询 !
    500003：消息：错误的key，请确认 !
    500004: 非法请求,该接口不支持POST,请使用GET
    */
    val error_code: Int = 0,
    val result: ResultJuHeBean? = null
) : BaseData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeatherJuHeBean

        if (reason != other.reason) return false
        if (error_code != other.error_code) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = reason?.hashCode() ?: 0
        // The local is named result1 so it does not shadow the result property read on the next
        // line; error_code is added as a plain Int.
        result1 = 31 * result1 + error_code
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        return result1
    }
}
