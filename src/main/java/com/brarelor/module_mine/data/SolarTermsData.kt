/*
 * Holds a solar term's name and date text for a list row.
 */
package com.brarelor.module_mine.data

import androidx.annotation.Keep

@Keep
data class SolarTermsData(
    val name:String,
    val date:String
)
