/*
 * Holds a card's integer type with an optional ModernModel and label.
 */
package com.brarelor.module_almanac.data

import almanac2.ModernModel
import com.brarelor.lib_base.data.BaseData

data class AlmanacModernData(val type : Int, val api : ModernModel ?= null, val label : String ?= null) : BaseData {

}
