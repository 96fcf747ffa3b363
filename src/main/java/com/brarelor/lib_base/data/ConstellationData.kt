/*
 * Holds a constellation name, img value, time text and a select flag that starts false.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class ConstellationData(
    val name: String,
    val img: Int,
    val time: String,
    var select: Boolean = false
) : BaseData
