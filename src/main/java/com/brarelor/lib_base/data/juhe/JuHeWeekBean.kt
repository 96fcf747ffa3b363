package com.brarelor.lib_base.data.juhe

import androidx.annotation.Keep
import com.brarelor.lib_base.data.BaseData

/**
 *    desc   : 聚合周运势bean
 */
@Keep
data class JuHeWeekBean(
    /*
    白羊座
     */
    var name: String? = null,
    /*
    周数
     */
    val weekth: Int = 0,
    /*
    例：2021-09-10
    */
    val date: String? = null,
    /*
    健康
     */
    val health: String? = null,
    /*
    工作
     */
    val job: String? = null,
    /*
    爱情
     */
    val love: String? = null,
    /*
    财富
     */
    val money: String? = null,
    /*
    职场
     */
    val work: String? = null,
    // 200
    val resultcode: String? = null,
    val error_code: Int = 0
) : BaseData
