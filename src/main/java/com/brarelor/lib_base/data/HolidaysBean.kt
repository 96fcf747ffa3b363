/*
 * Wraps a JSON holidays array as a nullable list of date and status entries, each printable as a
 * brace-style string.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HolidaysBean(@SerializedName("holidays") var holidays: List<Holidays>? = null) :
    BaseData {
    /**
     * Every parameter has a default, so omitted status stays 0 and omitted date stays null.
     */
    @Keep
    data class Holidays(var status: Int? = 0, var date: String? = null) : BaseData {
        override fun toString(): String {
            return "Holidays{" +
                    "status=" + status +
                    ", date='" + date + '\'' +
                    '}'
        }
    }

    /**
     * A null list prints as holidays=null.
     */
    override fun toString(): String {
        return "HolidaysBean{" +
                "holidays=" + holidays +
                '}'
    }
}
