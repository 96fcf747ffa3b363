/*
 * Request body holding feedback content and a phone string, both mutable.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class FeedbackRequestBody(
    var content: String,
    var phone: String
) : BaseData
