/*
 * Groups a list of DBRemindModel entries under an optional header, as a mutable BaseData value.
 */
package com.brarelor.module_mine.data

import androidx.annotation.Keep
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import com.brarelor.lib_base.data.BaseData
import java.util.Objects

@Keep
class RemindGroupData : BaseData {
    var header: String? = null
    var model: ArrayList<DBRemindModel?>? = null
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || RemindGroupData::class.java != o.javaClass) return false
        val data = o as RemindGroupData
        // Lists are compared with their own equals, so groups match when the headers are equal and
        // the models are equal element by element through each model's equals; two null lists also
        // match.
        return header == data.header && model == data.model
    }

    override fun hashCode(): Int {
        return Objects.hash(header, model)
    }

    override fun toString(): String {
        return "RemindGroupData{" +
                "header='" + header + '\'' +
                ", model=" + model +
                '}'
    }
}
