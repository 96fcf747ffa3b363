/*
 * Pairs an appId with a sysType, the same two fields UpdateData carries.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class UpdateRequestBody(
    var appId: String,
    var sysType: Int
) : BaseData
