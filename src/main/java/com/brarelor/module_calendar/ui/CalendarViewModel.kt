/*
 * ViewModel for the calendar screen that exposes UI state as LiveData built from shared flows,
 * plus several cold or channel-backed flows the screen collects itself. Holiday, visibility,
 * enabled, search and message values go through single-slot shared flows. Weather events arrive
 * via a conflated channel and constellation results follow the latest name. Ad configuration comes
 * from the ad manager's cache or from stored JSON. Dialog and refresh requests are one-shot
 * channel signals, and a ticker coroutine posts a message every 3 seconds until it is cancelled.
 */
package com.brarelor.module_calendar.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ads.NewsManager
import app.ad.AdClickHandler
import app.base.BaseApplication
import app.common.IndexSelectListener
import app.common.Logger2
import app.common.SettingsStore
import com.google.gson.Gson
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.data.HolidaysBean
import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

class CalendarViewModel : ViewModel(), IndexSelectListener<FuncBean> {
    /**
     * Replay 0 with one buffer slot and DROP_OLDEST makes tryEmit never fail, but a value emitted
     * while LiveData has no active observer is dropped, not replayed.
     */
    private val holidaysFlow =
        MutableSharedFlow<List<HolidaysBean.Holidays>>(0, 1, BufferOverflow.DROP_OLDEST)
    val holidaysLiveData: LiveData<List<HolidaysBean.Holidays>> = holidaysFlow.asLiveData()

    private val visibleFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    val visibleLiveData: LiveData<Boolean> = visibleFlow.asLiveData()

    private val enabledFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    val enabledLiveData: LiveData<Boolean> = enabledFlow.asLiveData()

    /**
     * Replay 1, unlike the flows above, so an observer that attaches later still receives the last
     * search text.
     */
    private val searchFlow = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
    val searchLiveData: LiveData<String> = searchFlow.asLiveData()

    fun sendSearch(send: String) {
        searchFlow.tryEmit(send)
    }

    val funcFlow: Flow<Map<String, List<FuncBean>>?> = flow(FuncDataFetcher()).flowOn(Dispatchers.IO)
        .catch(FuncDataErrorLogger())

    // Uses the cached ad data if present, otherwise parses the stored ad JSON
    val adData: Flow<HashMap<String, ADDataBean.SplashAndTableAd>?> = flow {
        // The stored-JSON path runs only when the manager holds no ad bean, and it keeps
        // collecting, emitting a new map for each string the setting yields.
        if (NewsManager.getInstance()?.getAdBean() == null) {
            SettingsStore.observeString("sp_key_ad", "").collect { str ->
                if (str.isNotEmpty()) {
                    val ad1 = Gson().fromJson(str, ADDataBean.Ad::class.java)

                    // Set as a side effect before the map is emitted, so collectors of adData can
                    // read the matching innerAds.
                    innerAds = ad1.inner

                    // Templates are added after splash and table, so a template whose position is
                    // "splash" replaces the splash entry.
                    val hashMap = HashMap<String, ADDataBean.SplashAndTableAd>()
                    if (ad1.splash != null) {
                        hashMap["splash"] = ad1.splash!!
                    }
                    if (ad1.table != null) {
                        hashMap["table"] = ad1.table!!
                    }
                    ad1.template?.let { listAd ->
                        if (listAd.isNotEmpty()) {
                            listAd.forEach {
                                it.position?.let { position ->
                                    if (position.isNotEmpty()) {
                                        hashMap[position] = it
                                    }
                                }
                            }
                        }
                    }
                    emit(hashMap)
                } else {
                    // An empty stored string yields null instead of an empty map.
                    emit(null)
                }
            }
        } else {
            emit(NewsManager.getInstance()?.getAdMap())
        }
    }.flowOn(Dispatchers.IO).catch {
        // A parse or collection failure ends the flow with a final null, so collectors see "no
        // ads" rather than an exception.
        emit(null)
        Logger2.debug("adData error ${it.message}")
    }

    /**
     * 用来处理首页插入的广告数据
     */
    var innerAds: List<ADDataBean.InnerAd>? = null

    /**
     * CONFLATED keeps only the newest unreceived value, and receiveAsFlow hands each value to a
     * single collector, so two weatherFlow collectors would split the events.
     */
    private val channel = Channel<String>(Channel.CONFLATED)

    /**
     * distinctUntilChanged suppresses a result equal to the previous one, so repeated identical
     * events do not re-notify.
     */
    val weatherFlow: Flow<WeatherJuHeBean?> = WeatherFlowWrapper(channel.receiveAsFlow())
        .flowOn(Dispatchers.IO)
        .onStart(WeatherNoOpCollector())
        .catch(WeatherErrorLogger())
        .distinctUntilChanged()

    private val refreshChannel = Channel<Unit>(Channel.CONFLATED)
    val refreshFlow = refreshChannel.receiveAsFlow()

    private val nameFlow = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)

    /**
     * nameFlow replays its last name, so a new collector triggers a lookup for the current name at
     * once.
     */
    val constellationFlow: Flow<ConstellationJuHeBean?> = ConstellationFlowWrapper(nameFlow)
        .flowOn(Dispatchers.IO)
        .catch(ConstellationErrorFallback())
    private val dialogChannel = Channel<Unit>(Channel.CONFLATED)
    val dialogFlow = dialogChannel.receiveAsFlow()
    private val dialogKeyChannel = Channel<String>(Channel.CONFLATED)
    val dialogKeyFlow = dialogKeyChannel.receiveAsFlow()
    private val messageFlow = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
    val messageLiveData: LiveData<String> = messageFlow.asLiveData()
    fun updateName(name: String) {
        nameFlow.tryEmit(name)
    }

    private var job: Job? = null

    /**
     * Cancelling first keeps at most one ticker running; each tick ignores its index and posts
     * "do".
     */
    fun startTicker() {
        job?.cancel()
        job = null
        job = launchTicker(scope = viewModelScope, onTick = {
            messageFlow.tryEmit("do")
        }, onStarted = {

        }, onCompleted = {

        })
    }

    fun stopTicker() {
        // The job reference is kept after cancelling, and a later startTicker cancels it again
        // without effect.
        job?.cancel()
    }


    fun setVisible(visible: Boolean) {
        visibleFlow.tryEmit(visible)
    }

    fun reportEvent(key: String, value: String?) {
        val map = HashMap<String, String>()
        // A null value is reported as "ad".
        map[key] = value ?: "ad"
        MobclickAgent.onEvent(
            BaseApplication.getInstance(), "id_main", map
        )
    }

    // Counts down from count to 0, one value every 3 seconds
    fun launchTicker(
        count: Int = Int.MAX_VALUE,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStarted: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ): Job {
        // With count 3, the flow emits 3, 2, 1, 0 and waits 3 seconds after each, so completion
        // comes about 12 seconds after start. The default Int.MAX_VALUE effectively never
        // finishes. flowOn moves only the emitting and delaying onto Default, so onTick runs on
        // the scope's dispatcher.
        return flow {
            for (i in count downTo 0) {
                emit(i)
                delay(3000)
            }
        }//第1步：形成流
            .flowOn(Dispatchers.Default)
            .onStart { onStarted?.invoke() }
            .onCompletion { onCompleted?.invoke() }
            .onEach { onTick.invoke(it) }//第2步：取出流的值
            .launchIn(scope)//第3步：启触流的执行
    }

    /**
     * Suspends until buffered; with no current subscriber the list is lost because there is no
     * replay.
     */
    suspend fun emitHolidays(holidays: List<HolidaysBean.Holidays>) {
        holidaysFlow.emit(holidays)
    }

    suspend fun sendEvent(value: String) = channel.send(value)

    /**
     * Logs the title, reports it under key_action_query, then hands the item to the click handler.
     */
    override fun onSelect(click: FuncBean) {
        Logger2.debug("onClick  ${click.title}")
        reportEvent("key_action_query", click.title)
        AdClickHandler.getInstance()?.handleFunc(click)
    }

    fun showDialog() {
        dialogChannel.trySend(Unit)
    }

    fun showCalendarDialog() {
        // The key string is what dialogKeyFlow collectors receive to pick which dialog to show.
        dialogKeyChannel.trySend("calendar_dialog")
    }

    fun refresh() {
        refreshChannel.trySend(Unit)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabledFlow.tryEmit(enabled)
    }
}
