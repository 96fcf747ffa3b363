package com.brarelor.lib_base.data

import androidx.annotation.Keep
import g6.c_2

@Keep
data class BaseResponse<T>(
    @c_2("code")
    val code: Int,
    @c_2("msg")
    val msg: String,
    @c_2("data")
    val data: T?
) : BaseData {
    override fun toString(): String {
        return "BaseResponse(code=$code, msg='$msg', data=$data)"
    }
}
