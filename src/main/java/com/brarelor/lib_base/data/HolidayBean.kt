/*
 * Pairs a title with a list of holiday details; both default null.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class HolidayBean(
    var title: String? = null,
    val list: List<HolidayDetailBean>? = null
) :BaseData
