/*
 * Maps a JSON option pair, optionName and optionKey, onto name and code.
 */
package com.brarelor.lib_base.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsInfoBean(
    @SerializedName("optionName") var name: String,
    @SerializedName("optionKey") var code: String
) :
    BaseData
