/*
 * Exposes the launcher's startup state as flows: the agreement state, a holiday fetch that caches
 * its JSON, and an ad fetch driven by location. Callers push an address through emitLocation. The
 * shared flow hands that address to adLoaded, which requests an ad, stores or clears "sp_key_ad",
 * and emits a Boolean. The holiday and ad flows are cold, so each collector runs its own requests.
 */
package com.brarelor.wnl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.NewsManager
import app.common.JsonUtils
import app.common.Logger2
import app.common.SettingsStore
import app.common.Result
import app.network.ApiClient
import app.proto.Address2
import app.state.AgreementEvent
import com.brarelor.lib_base.data.ADBodyRequest
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.BaseResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn

/**
 * adStatus starts eagerly in viewModelScope and holds Result.Loading until the agreement flow
 * sends its first value.
 */
class LauncherViewModel : ViewModel() {

    /**
     * 协议状态 Flow
     */
    val adStatus: StateFlow<Any> = SettingsStore.agreementFlow()
        .map { agreed -> if (!agreed) AgreementEvent.Disagreed else AgreementEvent.Agreed }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Result.Loading
        )

    /**
     * 节假日 Flow
     */
    val holidayFlag = flow {
        // A missing client or service gives a null resp, which takes the false branch.
        val resp = ApiClient.getInstance()?.getApiService()?.getHolidays()
        // Success needs code 2000 and non-empty data. For example, code 2000 with empty data emits
        // false and leaves the cached holiday string unchanged.
        if (resp?.code == 2000 && !resp.data.isNullOrEmpty()) {
            val json = JsonUtils.toJson2(resp)
            SettingsStore.putString("sp_key_calendar_holiday", json)
            emit(true)
        } else {
            // Errors are only logged in catch, so a failed fetch completes without emitting
            // anything.
            emit(false)
        }
    }
        .flowOn(Dispatchers.IO)
        .catch { e ->
            Logger2.debug("fetchHoliday error ${e.message}")
        }
        .onCompletion { cause ->
            Logger2.debug("fetchHoliday onCompletion ${cause?.message}")
        }
        .distinctUntilChanged()

    // 事件流：emit 一次就触发
    private val locationFlow = MutableSharedFlow<Address2>(replay = 1)

    /**
     * 广告 Flow
     */
    @Suppress("UNCHECKED_CAST")
    val adLoaded = locationFlow
        .map { address ->
            val response =
                ApiClient.getInstance()?.getApiService()?.getAd(
                    ADBodyRequest(
                        address.city,
                        address.district,
                        address.province
                    )
                )
            // A null response clears the cached ad and emits false.
            if (response == null) {
                //通过location获取ad为空表示异常，此处清空广告
                SettingsStore.putString("sp_key_ad", "")
                return@map false
            } else {
                // A non-2000 code or null data clears the ad but still emits true, so true means a
                // response arrived, not that an ad exists.
                if (response.code == 2000 && response.data != null) {
                    val json = JsonUtils.toJson2(response)
                    val response0 = response as (BaseResponse<ADDataBean>)
                    val data = response0.data
                    if (data?.jsonData.isNullOrEmpty()) {
                        //通过location获取ad接口正常，但是返回无广告，则清空广告
                        SettingsStore.putString("sp_key_ad", "")
                    } else {
                        // The JSON is parsed into an Ad and set on NewsManager, then that stored
                        // ad is cached, and finally the raw string is persisted.
                        NewsManager.getInstance()
                            ?.setAd(Gson().fromJson(data?.jsonData, ADDataBean.Ad::class.java))
                        NewsManager.getInstance()
                            ?.cacheAd(NewsManager.getInstance()?.ad)
                        SettingsStore.putString("sp_key_ad", data?.jsonData)
                    }
                } else {
                    //通过location获取ad接口返回异常或无数据，则清空广告
                    SettingsStore.putString("sp_key_ad", "")
                }
            }
            return@map true
        }
        .flowOn(Dispatchers.IO)
        .catch { e ->
            Logger2.debug("fetchAd error ${e.message}")
            // An exception in map emits false and ends this collection, so later addresses are not
            // processed by it.
            SettingsStore.putString("sp_key_ad", "")
            emit(false)
        }
        .onCompletion { cause ->
            Logger2.debug("fetchAd onCompletion ${cause?.message}")
        }
        .distinctUntilChanged()


    /**
     * 启动时的数据 Flow: 按定位拉取广告配置
     */
    fun dataFlow() = adLoaded

    /**
     * With replay 1, a collector that subscribes later still receives the latest address. The emit
     * call can suspend while subscribers are slow.
     */
    suspend fun emitLocation(address: Address2) {
        locationFlow.emit(address)
    }

}
