/*
 * Models one entry of the calendar home list: a required CalendarType plus optional holiday,
 * function, ad id, weather and constellation data, each of which may stay null. Equality and
 * hashing cover all six fields.
 */
package com.brarelor.module_calendar.data

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.data.HolidaysBean
import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import com.brarelor.module_calendar.adapter.CalendarType

/**
 * 日历主页显示列表
 */
@Keep
data class CalendarUiData(
    val type: CalendarType,
    var holiday: MutableList<HolidaysBean.Holidays>? = null,
    var func: MutableList<FuncBean>? = null,
    var adId: String? = null,
    var weather: WeatherJuHeBean? = null,
    var constellation: ConstellationJuHeBean? = null,
) : BaseData {

    // Equal only to instances of exactly this class, not subclasses
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail, because the class check above already returned false for null or
        // any other class.
        other as CalendarUiData

        if (type != other.type) return false
        // Lists compare element by element, so two distinct lists with equal contents still match.
        if (holiday != other.holiday) return false
        if (func != other.func) return false
        if (adId != other.adId) return false
        if (weather != other.weather) return false
        if (constellation != other.constellation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Each step multiplies by 31, then adds the next field's hash, with null counting as 0.
        // Changing any var field changes the result.
        result = 31 * result + (holiday?.hashCode() ?: 0)
        result = 31 * result + (func?.hashCode() ?: 0)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (weather?.hashCode() ?: 0)
        result = 31 * result + (constellation?.hashCode() ?: 0)
        return result
    }
}
