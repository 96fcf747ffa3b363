/*
 * Pairs an almanac card type with an optional mutable func list and ad id.
 */
package com.brarelor.module_almanac.data

import com.brarelor.lib_base.data.BaseData
import com.brarelor.lib_base.data.FuncBean

data class AlmanacUiData(val type : AlmanacCardType,
                         var func: MutableList<FuncBean>? = null,
                         var adId : String ?= null) : BaseData {

}
