/*
 * Request body holding a city, district and province, all mutable and non-null.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class ADBodyRequest(
    var city: String,
    var district: String,
    var province: String
) : BaseData
