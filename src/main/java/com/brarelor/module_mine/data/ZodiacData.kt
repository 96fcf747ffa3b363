/*
 * Describes one zodiac list row; ZodiacAdapter picks its layout from img first, then isHeader.
 */
package com.brarelor.module_mine.data

import androidx.annotation.Keep

@Keep
data class ZodiacData(
    var name:String? = null,
    var img:Int? = null,
    var isHeader:Boolean = false,
)
