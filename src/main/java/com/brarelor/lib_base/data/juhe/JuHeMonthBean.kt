package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData

//每月运势
@Keep
data class JuHeMonthBean(
        var name: String? = null,
        val month: Int = 0,
        val date: String? = null,
        val health: String? = null,
        val all: String? = null,
        val love: String? = null,
        val money: String? = null,
        val work: String? = null,
        val happyMagic: String? = null,
        val resultcode: String? = null,
        val error_code: Int = 0
) : BaseData
