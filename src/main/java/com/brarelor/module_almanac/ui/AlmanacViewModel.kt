/*
 * Backs an almanac screen: it loads a map of function lists from the network, relays loading and
 * refresh flags to the UI, and turns clicks into analytics events followed by route navigation.
 * funcDataFlow emits exactly one nullable result per collection, so collectors only need to handle
 * data or null. Each click handler records an event under the "id_almanac" id before navigating.
 */
package com.brarelor.module_almanac.ui

import app.ad.AdClickHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.data.FuncBean
import com.umeng.analytics.MobclickAgent
import app.common.IndexSelectListener
import app.common.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap

class AlmanacViewModel : ViewModel(), IndexSelectListener<FuncBean> {

    /**
     * No replay plus a one-slot buffer with DROP_OLDEST means tryEmit always succeeds, but a value
     * sent while no LiveData observer is active is lost, and a burst keeps only the newest.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val loadingLiveData = loadingFlow.asLiveData()
    private val refreshFlow = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val refreshLiveData = refreshFlow.asLiveData()

    /**
     * The flow is cold, so every new collector sends a fresh request with an empty JSON object as
     * body.
     */
    val funcDataFlow: Flow<Map<String, List<FuncBean>>?> = flow {
        val body = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
        val baseResponse =
            ApiClient.getInstance()?.getApiService()?.fetchFuncData(body)
        val data = baseResponse?.data
        // A null instance, null service or null response all reach this branch too, because the
        // safe calls yield a null baseResponse.
        if (baseResponse == null || baseResponse.code != 2000) { // 无响应或非2000即没数据
            emit(null)
        } else if (data != null) {
            emit(data)
        } else {
            emit(null)
        }
    }.flowOn(Dispatchers.IO).catch {
        Logger2.debug("funcData error ${it.message}")
        emit(null)
    }

    fun trackEvent(key: String, value: String?) {
        val map: MutableMap<String, String> = HashMap()
        // A null value is recorded as "ad" rather than omitted from the map.
        map[key] = value ?: "ad"
        MobclickAgent.onEvent(BaseApplication.getInstance(), "id_almanac", map)
    }


    override fun onSelect(click: FuncBean) {
        trackEvent("key_almanac_query",click.title)
        AdClickHandler.getInstance()?.handleFunc(click)
    }

    fun onShenClick(index: Int) {
        Logger2.debug("点击 index $index")
        when(index) {
            0 -> trackEvent("key_god","财神")
            1 -> trackEvent("key_god","喜神")
            2 -> trackEvent("key_god","福神")
            3 -> trackEvent("key_god","阳贵")
        }
        // An index outside 0..3 skips the event but is still passed to the route as "type".
        ARouter.getInstance().build("/almanac/almanacCompass").withInt("type", index).navigation()
    }

    fun onHourClick() {
        trackEvent("key_action","宜忌时辰")
        ARouter.getInstance().build("/almanac/yiJiHour").navigation()
    }

    fun onCalendarClick() {
        trackEvent("key_action","吉日详情")
        ARouter.getInstance().build("/almanac/yiJiDetail").navigation()
    }

    fun onInfoClick(position: Int) {
        Logger2.debug("点击 index $position")
        when(position) {
            0 -> trackEvent("key_god","宜忌")
            1 -> trackEvent("key_god","冲煞")
            2 -> trackEvent("key_god","值神")
            3 -> trackEvent("key_god","五行")
            4 -> trackEvent("key_god","吉神")
            5 -> trackEvent("key_god","凶神")
            6 -> trackEvent("key_god","胎神")
            7 -> trackEvent("key_god","彭祖")
            8 -> trackEvent("key_god","建除十二神")
            9 -> trackEvent("key_god","星宿")
        }
        // Positions outside 0..9 still navigate, only without an analytics event.
        ARouter.getInstance().build("/almanac/almanacModern").withInt("position", position)
            .navigation()
    }

    fun setLoading(value: Boolean) {
        loadingFlow.tryEmit(value)
    }

    fun setRefreshing(value: Boolean) {
        refreshFlow.tryEmit(value)
    }
}
