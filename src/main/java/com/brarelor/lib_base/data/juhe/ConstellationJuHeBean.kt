package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData

//星座
@Keep
data class ConstellationJuHeBean(
        var date: String? = null,
        val name: String? = null,
        val QFriend: String? = null,
        val color: String? = null,
        val datetime: String? = null,
        val health: String? = null,
        val love: String? = null,
        val money: String? = null,
        val work: String? = null,
        val number: Int = 0,
        val summary: String? = null,
        val all: String? = null,
        val resultcode: String? = null,
        val error_code: Int = 0
) : BaseData
