/*
 * Holds one title and content pair listed under a HolidayAllBean.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class HolidayAllDetailBean(
    val title: String,
    val content: String
) :BaseData
