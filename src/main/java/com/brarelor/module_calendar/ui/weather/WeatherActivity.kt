/*
 * Shows the weather page for the city saved in the location data store, along with a grid of life
 * indices, almanac lines and an ad. collectCity reads the city and sends it into two conflated
 * channels. Each channel is wrapped into a flow that runs upstream on the IO dispatcher, logs
 * errors and drops consecutive equal values. init collects both flows while the activity is
 * started and hands their results to renderWeather and parseLifeIndex. onCreate must create the
 * binding, the list and the adapter before calling init, because those collectors write to them.
 */
package com.brarelor.module_calendar.ui.weather

import android.os.Bundle
import android.util.DisplayMetrics
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import com.brarelor.module_calendar.R
import com.brarelor.module_calendar.databinding.ActivityWeatherBinding
import com.brarelor.module_calendar.ui.weather.adapter.WeatherLifeAdapter
import com.brarelor.module_calendar.ui.weather.bean.WeatherLifeBean
import com.brarelor.module_calendar.weight.weather.WeatherData
import almanac.AlmanacRepository
import app.ads3.AdLoader
import adcore.AdRequest
import app.common.Logger2
import app.common.ToastHelper
import app.weather.WeatherResources
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.brarelor.lib_base.core.WnlCalendar
import com.brarelor.module_calendar.ui.WeatherErrorLogger
import com.brarelor.module_calendar.ui.WeatherFlowWrapper
import com.brarelor.module_calendar.ui.WeatherNoOpCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import proto.locationDataStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Route(path = "/calendar/weather")
class WeatherActivity : BaseActivity() {
    /**
     * Assigned in onCreate before init starts the collectors; touching it earlier throws.
     */
    internal lateinit var binding: ActivityWeatherBinding

    /**
     * Rebuilt on each renderWeather call and handed to weatherLine only when it is not empty.
     */
    private var weatherDataList: ArrayList<WeatherData>? = null
    /**
     * Working buffer for parseLifeIndex; the adapter is given copies of it, never this instance.
     */
    private var lifeIndexList: ArrayList<WeatherLifeBean>? = null

    /**
     * Today's and tomorrow's year, 1-based month and day, set once in init. renderWeather compares
     * each forecast date against them to label it "今天" or "明天".
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0
    private var currentDay: Int = 0
    private var tomorrowYear: Int = 0
    private var tomorrowMonth: Int = 0
    private var tomorrowDay: Int = 0

    private var lifeAdapter: WeatherLifeAdapter? = null
    /**
     * A capacity of -1 is Channel.CONFLATED, so send never suspends and only the latest city waits
     * to be read.
     */
    internal val weatherResponseChannel: Channel<String> = Channel(-1)
    internal val weatherResponseFlow: Flow<WeatherJuHeBean?> =
        WeatherFlowWrapper(weatherResponseChannel.receiveAsFlow()).flowOn(Dispatchers.IO)
            .onStart(WeatherNoOpCollector())
            .catch(WeatherErrorLogger())
            .distinctUntilChanged() // 天气请求Flow

    /**
     * Conflated as well, and it gets the same city that is sent to the weather channel.
     */
    internal val lifeIndexChannel: Channel<String> = Channel(-1)
    internal val lifeIndexFlow: Flow<String?> =
        StringFlow(lifeIndexChannel.receiveAsFlow()).flowOn(Dispatchers.IO)
            .onStart { }
            .catch { Logger2.debug("error: ${it.message}") }
            .distinctUntilChanged() // 生活指数Flow

    // 定位保存的城市，交给天气和生活指数请求
    private suspend fun collectCity() {
        // DataStore data does not complete, so this collect never returns; that is why init
        // launches it in its own child coroutine.
        locationDataStore.data.collect { address ->
            val city = WeatherResources.trimRegionSuffix(if (address.city.isNullOrEmpty()) address.district else address.city)
            // Uses the district when the city is null or empty. A trimmed result that is empty
            // sends nothing, leaving both flows idle.
            if (city.isNotEmpty()) {
                weatherResponseChannel.send(city)
                lifeIndexChannel.send(city)
            }
        }
    }

    // 初始化数据和配置
    private fun init() {
        // 初始化日期
        val mCalendarTmp: Calendar = Calendar.getInstance()
        currentYear = mCalendarTmp.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based month used in
        // renderWeather.
        currentMonth = mCalendarTmp.get(Calendar.MONTH) + 1
        currentDay = mCalendarTmp.get(Calendar.DAY_OF_MONTH)
        // add rolls over month and year, so the last day of a year gives a tomorrowYear one higher
        // and a tomorrowMonth of 1.
        mCalendarTmp.add(Calendar.DAY_OF_MONTH, 1)
        tomorrowYear = mCalendarTmp.get(Calendar.YEAR)
        tomorrowMonth = mCalendarTmp.get(Calendar.MONTH) + 1
        tomorrowDay = mCalendarTmp.get(Calendar.DAY_OF_MONTH)

        // 适配不同屏幕宽度
        val dm: DisplayMetrics = resources.displayMetrics
        // Screens narrower than 1080 pixels show 4 items; for example, 720 px gives 4 and 1080 px
        // gives 5.
        binding.weatherLine.setScreenItem(if (dm.widthPixels < 1080) 4 else 5)

        // 启动Flow数据收集
        lifecycleScope.launchWhenStarted {
            // The three children run concurrently, and launchWhenStarted suspends them while the
            // activity is below STARTED.
            launch { collectCity() }
            // 收集天气数据
            launch { weatherResponseFlow.collect { it?.let { renderWeather(it) } } }
            // 收集生活指数数据
            launch { lifeIndexFlow.collect { it?.let { parseLifeIndex(it) } } }
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityWeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These must exist before init, because the life-index collector dereferences
        // lifeIndexList with !! and uses lifeAdapter.
        lifeIndexList = ArrayList()
        lifeAdapter = WeatherLifeAdapter()
        // Four columns hold the eight life-index cells that parseLifeIndex produces, which makes
        // two rows.
        binding.rvWeatherFuture.layoutManager = GridLayoutManager(this, 4)
        binding.rvWeatherFuture.isNestedScrollingEnabled = false
        binding.rvWeatherFuture.isFocusable = false
        binding.tvWeatherLunar.isFocusable = true
        binding.rvWeatherFuture.adapter = lifeAdapter
        init()
        // 返回按钮
        binding.ivWeatherBack.setOnClickListener {
            finish()
        }

        showAd() // 显示广告

        // 顶部栏高度 = 50dp + 状态栏高度
        val lineHeight = ToastHelper.dpToPx(this, 50F) + statusBarHeight()
        binding.vWeatherLine1.layoutParams.height = lineHeight.toInt()
        binding.nsWeather.setOnScrollChangeListener(WeatherActivityOnCreateClosure2(lineHeight, this))
    }

    private var adManager: AdLoader? = null

    /**
     * 显示广告
     */
    private fun showAd() {
        // Created lazily and then reused if showAd runs again.
        if (adManager == null) {
            adManager = AdLoader()
        }

        val dm: DisplayMetrics = this.resources.displayMetrics
        // Screen width in dp minus 20, passed as the ad width despite the variable name; for
        // example, 1080 px at density 3 gives 360 - 20 = 340.
        val height = (dm.widthPixels / dm.density).toInt() - 20
        val adRequest = AdRequest.AdRequestBuilder().setAdType("ad_weather").setWidth(height).setHeight(0).setContainer(binding.flWeatherAd).build()
        adManager?.trackAdShow(this, null, adRequest, "天气页面")
    }

    /**
     * 解析生活指数
     */
    internal fun parseLifeIndex(result: String) {
        Logger2.debug(result)
        // A missing key or a wrong type among the eight entries throws JSONException after clear.
        // The adapter then keeps the previous copy, because submitList is only reached when every
        // entry parses.
        try {
            val jsonObject = JSONObject(result)
            val reason = jsonObject.getString("reason")
            // Accepts error_code 0 only when reason is one of the two listed strings; any other
            // response is ignored silently.
            if (jsonObject.getInt("error_code") == 0 && (reason == "查询成功" || reason == "查询成功!")) {
                lifeIndexList!!.clear()
                val data = jsonObject.getJSONObject("result")
                val life = data.getJSONObject("life")
                val kongtiao = life.getJSONObject("kongtiao")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_air_conditioner,
                        kongtiao.getString("v"),
                        kongtiao.getString("des")
                    )
                )
                val guomin = life.getJSONObject("guomin")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_allergy,
                        guomin.getString("v"),
                        guomin.getString("des")
                    )
                )
                val chuanyi = life.getJSONObject("chuanyi")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_clothes,
                        chuanyi.getString("v"),
                        chuanyi.getString("des")
                    )
                )
                val diaoyu = life.getJSONObject("diaoyu")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_finish,
                        diaoyu.getString("v"),
                        diaoyu.getString("des")
                    )
                )
                val ganmao = life.getJSONObject("ganmao")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_catch,
                        ganmao.getString("v"),
                        ganmao.getString("des")
                    )
                )
                val ziwaixian = life.getJSONObject("ziwaixian")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_ultraviolet,
                        ziwaixian.getString("v"),
                        ziwaixian.getString("des")
                    )
                )
                val xiche = life.getJSONObject("xiche")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_car,
                        xiche.getString("v"),
                        xiche.getString("des")
                    )
                )
                val daisan = life.getJSONObject("daisan")
                lifeIndexList!!.add(
                    WeatherLifeBean(
                        R.mipmap.weather_life_umbrella,
                        daisan.getString("v"),
                        daisan.getString("des")
                    )
                )
                // Passes a fresh copy, so the list the adapter holds is not the buffer that the
                // next response clears and refills.
                lifeAdapter?.submitList(ArrayList(lifeIndexList!!))
            }
        } catch (e: JSONException) {
            Logger2.debug("ERROR")
        }
    }

    /**
     * Returns an empty string when date is null or does not parse as yyyy-MM-dd; otherwise it
     * returns WnlCalendar's week text for that day.
     */
    private fun weekOf(date: String?): String {
        val day = WnlCalendar()
        try {
            day.calendar?.time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).parse(date ?: "")!!
        } catch (e: Exception) {
            return ""
        }
        return day.getWeekStr()
    }

    internal fun renderWeather(response: WeatherJuHeBean) {
        // A response without a result leaves every view unchanged.
        if (response.result == null) return
        val wid = response.result?.realtime?.wid
        binding.ivWeatherBg.setImageResource(WeatherResources.getWeatherBgRes(wid))
        binding.tvWeatherLunar.text = response.result?.city
        // The first forecast day supplies the date, with substring(5) turning yyyy-MM-dd into
        // MM-dd, plus the weekday, temperature and wind direction. Wind power and humidity come
        // from realtime.
        val weatherContent =
            response.result?.future?.firstOrNull()?.date?.substring(5) + "  " + weekOf(response.result?.future?.firstOrNull()?.date) + "  " + response.result?.future?.firstOrNull()?.temperature + " \n " +
                    response.result?.future?.firstOrNull()?.direct + "  " + response.result?.realtime?.power + " | " + response.result?.realtime?.humidity + "% "
        binding.tvWeatherContent.text = weatherContent //天气内容
        binding.tvWeatherJi.text = response.result?.realtime?.temperature //当前温度
        binding.tvWeatherLifeTitle.text = response.result?.realtime?.info  //温度描述

        // 农历信息
        val selectDate = CalendarDateManager.getInstance()?.selectDate
        if (selectDate != null) {
            val repository = AlmanacRepository.Companion.getInstance()
            val almanacData = repository.getDayAlmanac(selectDate.calendar)

            if (almanacData != null) {
                // 处理黄历信息
                val almanac = almanacData.almanac
                if (almanac != null) {
                    val yi = almanac.yi
                    val ji = almanac.ji

                    // Only the first two space-separated entries are kept; for example, "a b c"
                    // becomes "a b". An empty source splits into one empty entry, so the view
                    // shows "无".
                    val yiAll = yi?.split(" ")
                    val jiAll = ji?.split(" ")

                    var yiText = ""
                    if (yiAll != null && yiAll.isNotEmpty()) {
                        for (i in yiAll.indices) {
                            if (i < 2) {
                                yiText = if (yiText.isNullOrEmpty()) yiAll[i] else ("$yiText ${yiAll[i]}")
                            }
                        }
                    }

                    var jiText = ""
                    if (jiAll != null && jiAll.isNotEmpty()) {
                        for (i in jiAll.indices) {
                            if (i < 2) {
                                jiText = if (jiText.isNullOrEmpty()) jiAll[i] else ("$jiText ${jiAll[i]}")
                            }
                        }
                    }

                    binding.tvWeatherTemperature.text = yiText.takeIf { it.isNotEmpty() } ?: "无"
                    binding.tvWeatherDu.text = jiText.takeIf { it.isNotEmpty() } ?: "无"
                }

                // 干支年月日
                val lunarDate = almanacData.lunarDate
                if (lunarDate != null) {
                    binding.tvWeatherFutureTitle.text = lunarDate.ganZhi ?: ""
                }
            }
        }

        // 空气质量指标
        try {
            // A null aqi counts as 0 and shows "优 0". Any exception thrown while converting aqi,
            // including from toInt, clears the text and the icon instead.
            val aqi = response.result?.realtime?.aqi?.toInt() ?: 0
            // The upper bounds are inclusive; for example, 120 passes the 100 check and lands in
            // "轻度" with aqi_3, while 301 falls through to "严重".
            if (aqi <= 50) {
                binding.tvWeatherAqi.text = String.format("优 %s", aqi)
                binding.ivWeatherAqi.setImageResource(R.mipmap.aqi_1)
            } else if (aqi <= 100) {
                binding.tvWeatherAqi.text = String.format("良 %s", aqi)
                binding.ivWeatherAqi.setImageResource(R.mipmap.aqi_2)
            } else if (aqi <= 150) {
                binding.tvWeatherAqi.text = String.format("轻度 %s", aqi)
                binding.ivWeatherAqi.setImageResource(R.mipmap.aqi_3)
            } else if (aqi <= 200) {
                binding.tvWeatherAqi.text = String.format("中度 %s", aqi)
                binding.ivWeatherAqi.setImageResource(R.mipmap.aqi_4)
            } else if (aqi <= 300) {
                binding.tvWeatherAqi.text = String.format("重度 %s", aqi)
                binding.ivWeatherAqi.setImageResource(R.mipmap.aqi_5)
            } else {
                binding.tvWeatherAqi.text = String.format("严重 %s", aqi)
                binding.ivWeatherAqi.setImageResource(R.mipmap.aqi_6)
            }
        } catch (e: Exception) {
            binding.tvWeatherAqi.text = ""
            binding.ivWeatherAqi.setImageDrawable(null)
        }

        // 显示温度
        weatherDataList = ArrayList()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        // One Calendar instance is reused for every forecast item and is also passed into
        // WnlCalendar for the weekday text.
        val calendar = Calendar.getInstance()
        for (item in response.result?.future!!) {
            val temp = item.temperature
            // The temperature has the form low/high plus a one-character suffix. For "18/26℃", i
            // is 2, the text after the slash without its last character is "26", and the text
            // before the slash is "18".
            val i = temp?.indexOf("/") ?: -1
            try {
                calendar.time = formatter.parse(item.date!!)
                // Dates that match init's today or tomorrow fields are labelled "今天" or "明天"; all
                // others get the weekday text.
                val weekDay: String =
                    if (currentYear == calendar.get(Calendar.YEAR) && currentMonth == calendar.get(
                            Calendar.MONTH
                        ) + 1 && currentDay == calendar.get(Calendar.DAY_OF_MONTH)
                    ) {
                        "今天"
                    } else if (tomorrowYear == calendar.get(Calendar.YEAR) && tomorrowMonth == calendar.get(
                            Calendar.MONTH
                        ) + 1 && tomorrowDay == calendar.get(Calendar.DAY_OF_MONTH)
                    ) {
                        "明天"
                    } else {
                        WnlCalendar().also { it.calendar = calendar }.getWeekStr()
                    }
                weatherDataList!!.add(
                    WeatherData(
                        weekDay, item.date!!.substring(5), item.wid!!.day!!, item.wid!!.night!!,
                        item.weather!!, item.weather!!, temp!!.substring(i + 1, temp.length - 1).toInt(), temp.substring(0, i).toInt(), 0,
                        item.direct!!, ""
                    )
                )
            } catch (e: Exception) {
                // One unparsable item ends renderWeather without calling setData, so the chart
                // keeps whatever it showed before.
                return
            }
        }
        Logger2.debug("to Data")
        weatherDataList!!.let {
            // An empty forecast list never reaches setData.
            if (it.size > 0) {
                Logger2.debug("to Data2")
                binding.weatherLine.setData(it)
            }
        }
    }

}
