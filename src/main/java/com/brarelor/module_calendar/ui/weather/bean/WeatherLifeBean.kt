/*
 * Data holder for one life-index entry: an image resource id, the info text and a dsc string.
 * Equality and hashing cover all three fields, which the adapter's content diff relies on.
 */
package com.brarelor.module_calendar.ui.weather.bean

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData
import java.util.Objects

@Keep
data class WeatherLifeBean(var img: Int, var info: String, var dsc: String) : BaseData {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || WeatherLifeBean::class.java != other.javaClass) return false
        other as WeatherLifeBean
        return img == other.img && info == other.info && dsc == other.dsc
    }

    override fun hashCode(): Int {
        return Objects.hash(img, info, dsc)
    }
}
