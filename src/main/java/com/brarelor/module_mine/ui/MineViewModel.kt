/*
 * Backs the mine screen with two cold data flows, a refresh signal channel, and methods that log
 * an analytics event before routing. funcFlow and adFlow do their work on the IO dispatcher only
 * when collected, so each new collector repeats the request or read. adFlow sets innerAds as a
 * side effect, so innerAds stays null until adFlow has been collected and found ad data.
 */
package com.brarelor.module_mine.ui

import androidx.lifecycle.ViewModel
import app.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.FuncBean
import com.umeng.analytics.MobclickAgent
import app.common.IndexSelectListener
import app.common.Logger2
import app.common.SettingsStore
import okhttp3.MediaType.Companion.toMediaType
import app.ad.AdClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import app.ads.NewsManager
import app.network.ApiClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 我的页面数据模型
 */
class MineViewModel : ViewModel(), IndexSelectListener<FuncBean> {

    // 刷新信号
    private val _actionFlow = Channel<Unit>(Channel.CONFLATED)
    /**
     * The conflated channel keeps only the latest unreceived signal, so several requestRefresh
     * calls before collection merge into one; with receiveAsFlow, each signal reaches only one
     * collector.
     */
    val actionFlowOut: Flow<Unit> = _actionFlow.receiveAsFlow()

    // 功能区数据：网络请求，失败时发出 null
    val funcFlow: Flow<Map<String, List<FuncBean>>?> = flow {
        "{}".toRequestBody("application/json; charset=utf-8".toMediaType()).let {
            // Posts an empty JSON object as the body; a null client, service or response falls
            // through to emit(null).
            ApiClient.getInstance()?.getApiService()?.fetchFuncData(it)?.let { body ->
                if (body.code == 2000 && body.data != null) {
                    // Data is emitted only for code 2000 with non-null data; any other response
                    // emits null.
                    emit(body.data)
                } else {
                    emit(null)
                }
            } ?: emit(null)
        }
    }.flowOn(Dispatchers.IO).catch { e ->
        Logger2.debug("funcData error ${e.message}")
        // Any upstream exception, including one from the request, becomes a single null, so
        // collectors see failure as null rather than as an error.
        emit(null)
    }

    /**
     * Inner ads from whichever source adFlow used last; written from the IO dispatcher.
     */
    var innerAds: List<ADDataBean.InnerAd>? = null


    /**
     * Map keys are "splash", "table", and each template's position.
     */
    val adFlow: Flow<HashMap<String, ADDataBean.SplashAndTableAd>?> = flow {
        //已有缓存，直接展示缓存
        if (NewsManager.getInstance()?.getAdBean() != null) {
            // The cached path emits once and does not read the stored string.
            val adMap = NewsManager.getInstance()?.getAdMap()
            //保存内部广告
            innerAds = NewsManager.getInstance()?.getAdBean()?.inner
            emit(adMap)
        } else {
            // With no cache, every value the store emits is parsed; an empty string emits null.
            SettingsStore.observeString("sp_key_ad", "").collect {
                if (it.isNotEmpty()) {
                    // Malformed JSON throws here; the catch below only logs it, so the flow ends
                    // without emitting.
                    val ad = Gson().fromJson(it, ADDataBean.Ad::class.java)
                    //保存内部广告
                    innerAds = ad.inner
                    val hashMap = HashMap<String, ADDataBean.SplashAndTableAd>()
                    ad.splash?.let {
                        hashMap["splash"] = it
                    }
                    ad.table?.let {
                        hashMap["table"] = it
                    }
                    //模板广告按位置归类
                    if (!ad.template.isNullOrEmpty()) {
                        for (item in ad.template!!) {
                            if (!item.position.isNullOrEmpty()) {
                                // A later template with the same position overwrites an earlier
                                // one, and a position of "splash" or "table" replaces that entry.
                                hashMap[item.position!!] = item
                            }
                        }
                    }
                    emit(hashMap)
                } else {
                    emit(null)
                }
            }
        }
    }.flowOn(Dispatchers.IO).catch { e ->
        Logger2.debug("adData error ${e.message}")
    }

    /**
     * 发送刷新信号
     */
    fun requestRefresh() {
        // trySend does not suspend; on a conflated channel it replaces any pending signal.
        _actionFlow.trySend(Unit)
    }


    /**
     * Logs the item's title under key_other, then hands the item to AdClickHandler.
     */
    override fun onSelect(click: FuncBean) {
        trackEvent("key_other", click.title)
        AdClickHandler.getInstance()?.handleFunc(click)

    }

    /**埋点**/
    fun trackEvent(Key: String, value: String?) {
        val hashMap = HashMap<String, String>()
        // A null value is recorded as "ad"; each call sends a one-entry map under the event id
        // id_mine.
        hashMap[Key] = value ?: "ad"
        MobclickAgent.onEvent(BaseApplication.getInstance(), "id_mine", hashMap)
    }

    fun openAllHolidays() {
        //埋点
        trackEvent("key_action", "节日大全")
        // Every open method follows this pattern: track key_action with its label, then navigate
        // to an ARouter path.
        ARouter.getInstance().build("/mine/holidayAll").navigation()
    }

    fun openYiJiDetail() {
        trackEvent("key_action", "宜忌详情")
        ARouter.getInstance().build("/almanac/yiJiDetail").navigation()
    }

    fun openSettings() {
        trackEvent("key_action", "设置")
        ARouter.getInstance().build("/base/setting").navigation()
    }

    fun openHolidays() {
        trackEvent("key_action", "法定节假日")
        ARouter.getInstance().build("/mine/holidayF").navigation()
    }

    fun openFeedback() {
        trackEvent("key_action", "用户反馈")
        // Passes an empty url extra to the feedback route.
        ARouter.getInstance().build("/base/feedback").withString("url", "").navigation()
    }

    fun openSolarTerms() {
        trackEvent("key_action", "24节气")
        ARouter.getInstance().build("/mine/solar_terms").navigation()
    }

    fun openZodiacList() {
        trackEvent("key_action", "12生肖")
        ARouter.getInstance().build("/mine/zodiac_list").navigation()
    }

    fun openHistoryToday() {
        trackEvent("key_action", "历史今天")
        ARouter.getInstance().build("/mine/history_today").navigation()
    }

    fun openBirthdayBook() {
        trackEvent("key_action", "生日书")
        ARouter.getInstance().build("/mine/birthday_book").navigation()
    }

    fun openBirthdayPassword() {
        trackEvent("key_action", "生日密码")
        ARouter.getInstance().build("/mine/birthday_password").navigation()
    }

    fun openRemindList() {
        trackEvent("key_action", "提醒")
        ARouter.getInstance().build("/mine/remind_list").navigation()
    }

}
