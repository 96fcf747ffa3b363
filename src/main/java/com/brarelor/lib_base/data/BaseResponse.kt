/*
 * Generic response wrapper that Gson maps from the JSON keys code, msg and data; data may be null.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: T?
) : BaseData {
    override fun toString(): String {
        return "BaseResponse(code=$code, msg='$msg', data=$data)"
    }
}
