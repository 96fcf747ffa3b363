/*
 * Holds an app update record with version, name, content and url; being Serializable, it can
 * travel through Java serialization.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep

@Keep
data class UpdateData(
    val createTime: String,
    val updateTime: String,
    val deleted: Int, val id: String, val appId: String, val sysType: Int, val version: Int,
    val name: String, val content: String, val url: String
) : BaseData, java.io.Serializable
