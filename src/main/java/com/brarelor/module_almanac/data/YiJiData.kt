package com.brarelor.module_almanac.data

import com.brarelor.lib_base.data.BaseData
import json.JsonField

data class YiJiData(@JsonField("id") var id : Int = 0,
                    @JsonField("label")  val label : String? = null,
                    @JsonField("list") val list : MutableList<String>? = null,
    var type: String? = null): BaseData {
}
