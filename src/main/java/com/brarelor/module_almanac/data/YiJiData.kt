/*
 * Gson maps id, label and list by those JSON keys; type has no annotation, so it maps by its field
 * name.
 */
package com.brarelor.module_almanac.data

import com.brarelor.lib_base.data.BaseData
import com.google.gson.annotations.SerializedName

data class YiJiData(@SerializedName("id") var id : Int = 0,
                    @SerializedName("label")  val label : String? = null,
                    @SerializedName("list") val list : MutableList<String>? = null,
    var type: String? = null): BaseData {
}
