/*
 * Turns constellation names sent by the page into fortune results. Each send*Query call puts a
 * name into its own shared flow, and the matching *Flow turns each name into a network request on
 * Dispatchers.IO. Flows are cold, so each collector of todayFlow makes its own request for every
 * name. If a today request throws, todayFlow emits null and completes, and later names reach no
 * one until it is collected again. funcFlow makes one request per collection.
 */
package com.brarelor.module_fortune.ui.page

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ad.AdClickHandler
import app.network.ApiClient
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.lib_base.data.juhe.JuHeMonthBean
import com.brarelor.lib_base.data.juhe.JuHeWeekBean
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import network.FortuneService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** 星座运势页：按星座名查询今日、明日、本周、本月运势，并取运势页的功能入口 */
class ConstellationPageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A replay of 1 gives a collector that subscribes after a send the latest name. With one extra
     * buffer slot and DROP_OLDEST, tryEmit always succeeds, and older names are dropped when they
     * arrive faster than a collector handles them.
     */
    private val todayQuery = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
    private val tomorrowQuery = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
    private val weekQuery = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
    private val monthQuery = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)

    /**
     * flowOn moves the map, and so the request, onto Dispatchers.IO; catch comes after it, so
     * failures there are caught too and null is emitted on the collector's context.
     */
    val todayFlow: Flow<ConstellationJuHeBean?> = todayQuery
        .map { FortuneService.request { getDayFortune("YOUR_JUHE_APP_KEY", it, "today") } }
        .flowOn(Dispatchers.IO)
        .catch { emit(null) }

    val tomorrowFlow: Flow<ConstellationJuHeBean?> =
        TomorrowDataCollector(tomorrowQuery).flowOn(Dispatchers.IO).catch { emit(null) }

    val weekFlow: Flow<JuHeWeekBean?> = WeekDataCollector(weekQuery).flowOn(Dispatchers.IO).catch { emit(null) }

    val monthFlow: Flow<JuHeMonthBean?> = MonthDataCollector(monthQuery).flowOn(Dispatchers.IO).catch { emit(null) }

    /** 功能入口，按位置码分组；请求失败或 code 不是 2000 时为 null */
    val funcFlow: Flow<Map<String, List<FuncBean>>?> = flow {
        val body = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
        // A null ApiClient instance or service gives a null response, which the next line turns
        // into null.
        val response = ApiClient.getInstance()?.getApiService()?.fetchFuncData(body)
        emit(if (response == null || response.code != 2000) null else response.data)
    }.flowOn(Dispatchers.IO).catch { emit(null) }

    /**
     * tryEmit cannot be refused with this buffer setup, and sending the same name again runs
     * another request, because the shared flow does not drop repeated values.
     */
    fun sendTodayQuery(name: String) {
        todayQuery.tryEmit(name)
    }

    fun sendTomorrowQuery(name: String) {
        tomorrowQuery.tryEmit(name)
    }

    fun sendWeekQuery(name: String) {
        weekQuery.tryEmit(name)
    }

    fun sendMonthQuery(name: String) {
        monthQuery.tryEmit(name)
    }

    /**
     * bean may be null: handleFunc still receives the null, and the analytics event records "ad"
     * as the key_fortune_other value.
     */
    fun recordFuncClick(bean: FuncBean?) {
        AdClickHandler.getInstance()?.handleFunc(bean)
        val map = HashMap<String, String>()
        map["key_fortune_other"] = bean?.title ?: "ad"
        MobclickAgent.onEvent(getApplication(), "id_canstellation", map)
    }
}
