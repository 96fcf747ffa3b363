/*
 * Binds the lunar almanac row of the calendar list. bindData fills the weather block and the promo
 * image from a CalendarUiData, then calls updateCalendarInfo. updateCalendarInfo reads the date
 * selected in CalendarDateManager, looks that day up in AlmanacRepository and writes the yi/ji
 * pair, the lunar info line and the lunar detail text. The same refresh runs again each time the
 * bound view model's enabledLiveData emits. Click listeners set once in init read binding.uiData
 * and the text views when clicked, route to almanac screens and log analytics events.
 */
package com.brarelor.module_calendar.adapter.viewholder

import android.Manifest
import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.module_calendar.R
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarLunarBinding
import com.umeng.analytics.MobclickAgent

import app.lunar.SeasonalDayHelper

import almanac.AlmanacRepository

import app.common.ImageLoader

import app.ad.AdClickHandler

import app.weather.WeatherResources

import com.alibaba.android.arouter.launcher.ARouter

import analytics.AnalyticsManager

/**
 * fragment serves only as the lifecycle owner for the enabledLiveData observer, and passing null
 * skips that observer.
 */
class CalendarLunarViewHolder (fragment: Fragment?, val binding: ItemCalendarLunarBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // binding.viewModel is read once here, so the observer is registered only if a view model
        // is already set on the binding when the holder is built; the emitted value is ignored and
        // only triggers a refresh.
        fragment?.let {
            binding.viewModel?.enabledLiveData?.observe(it) { enabled ->
                updateCalendarInfo()
            }
        }
        binding.lunarTab.setOnClickListener {
            binding.viewModel?.sendSearch("lunar")
        }
        binding.frameLunarAd.setOnClickListener {
            // The ad handler and the analytics title both use the first func entry, the same entry
            // whose image bindData loads.
            if (binding.uiData?.func.isNullOrEmpty()) return@setOnClickListener
            AdClickHandler.getInstance()?.handleFunc(binding.uiData?.func?.get(0))
            AnalyticsManager.getInstance().onEvent(itemView.context, "id_main", "key_main_lunar_ad", binding.uiData?.func?.get(0)?.title)
        }
        binding.yiJiButton.setOnClickListener{
            ARouter.getInstance().build("/almanac/yiJiDetail").navigation()
            val map= hashMapOf<String,String>("key_main_action_yiji" to "选吉日")
            MobclickAgent.onEvent(itemView.context, "id_main", map)
        }
        // Each of the five text views opens the yi/ji query with the text it shows at click time.
        binding.firstText.setOnClickListener{
            openYiJiQuery(binding.firstText.text.toString())
        }
        binding.secondText.setOnClickListener{
            openYiJiQuery(binding.secondText.text.toString())
        }
        binding.thirdText.setOnClickListener{
            openYiJiQuery(binding.thirdText.text.toString())
        }
        binding.fourthText.setOnClickListener{
            openYiJiQuery(binding.fourthText.text.toString())
        }
        binding.fifthText.setOnClickListener{
            openYiJiQuery(binding.fifthText.text.toString())
        }
    }
    /**
     * Wraps each space-separated word in a ClickableSpan whose onClick does nothing and whose draw
     * state forces black, non-underlined text. searchFrom moves past each match so that a repeated
     * word gets its own occurrence: for "A A" the spans cover 0..1 and then 2..3, not 0..1 twice.
     */
    fun buildClickableText(text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(text)
        val parts : List<String> = text.split(" ")
        if (parts.isNotEmpty()) {
            var searchFrom = 0
            for (part in parts) {
                var startIndex = text.indexOf(part, searchFrom)
                val start = startIndex
                val end = start + part.length
                searchFrom = end
                builder.setSpan(object: ClickableSpan() {
                    override fun onClick(widget: View) {
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = binding.root.context.resources.getColor(R.color.text_black)
                        ds.setUnderlineText(false)
                    }
                }, start, end, 0)
            }
        }
        return builder
    }
    fun bindData(d: CalendarUiData) {
        // The permission check only picks the placeholder city text, and the first branch needs
        // both permissions granted; the weather block below overwrites this text when weather data
        // exists.
        if (ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ){
            binding.weatherCity.text = "暂无天气数据"
        }else{
            binding.lyLayoutLunarWeather.visibility = View.VISIBLE
            binding.weatherCity.text = "暂无定位权限获取天气数据"
        }
        val w = d.weather
        if (w!=null){
            binding.lyLayoutLunarWeather.visibility = View.VISIBLE
            binding.tempLabel.text = "当前温度:"
            val r = w.result
            // The realtime temperature is formatted with a degree sign, so 23 becomes "23°".
            binding.weatherTemperature.text = "%s°".format(r?.realtime?.temperature)
            // Only the first future entry is shown; an empty or missing list gives these views
            // null text.
            binding.futureTemperature.text = r?.future?.firstOrNull()?.temperature
            binding.futureWeather.text = r?.future?.firstOrNull()?.weather
            binding.weatherCity.text = r?.city ?: ""
            val wid = r?.realtime?.wid
            val resId = WeatherResources.getWeatherIconRes(wid)
            binding.weatherIcon.setImageResource(resId)
        }
        // The almanac text depends on the globally selected date, not on d, so it is refreshed on
        // every bind.
        updateCalendarInfo()
        val funcList = d.func
        if (!funcList.isNullOrEmpty()) {
            binding.frameLunarAd.visibility = View.VISIBLE
            funcList.firstOrNull()?.let{
                ImageLoader.loadUrl(binding.root.context, binding.frameLunarAd, it.imgUrl)
            }
        } else {
            binding.frameLunarAd.visibility = View.GONE
        }
        // uiData is set after the views are filled, and the ad click listener reads it later, at
        // click time.
        binding.uiData = d
        // Forces pending binding expressions to run now, so a recycled row does not keep the
        // previous item's bound values until the next frame.
        binding.executePendingBindings()
    }

    /**
     * Rebuilds the almanac views for the selected date. It changes nothing when no date is
     * selected or the repository has no entry for that day.
     */
    fun updateCalendarInfo() {
        val selectD= CalendarDateManager.getInstance()?.selectDate ?: return
        val repo = AlmanacRepository.getInstance()
        val day = repo.getDayAlmanac(selectD.calendar)
        day?.let {
            it.almanac?.let { alm->
                val yiStr = alm.yi
                val jiStr = alm.ji
                // split never returns an empty list, so the check below returns only when yi and
                // ji are both null; return@let leaves only this almanac block, and the lunar info
                // below is still built.
                val yiList = yiStr?.split(" ")
                val jiList = jiStr?.split(" ")
                if (yiList.isNullOrEmpty() && jiList.isNullOrEmpty())
                    return@let
                val sb1 = StringBuilder()
                val sb2 = StringBuilder()
                // At most the first two entries of each list are joined with single spaces, so yi
                // "a b c" becomes "a b"; an empty result shows the fallback text below.
                yiList?.take(2)?.forEach {
                    if (sb1.isNotEmpty()) {
                        sb1.append(" ")
                    }
                    sb1.append(it)
                }
                jiList?.take(2)?.forEach {
                    if (sb2.isNotEmpty()) {
                        sb2.append(" ")
                    }
                    sb2.append(it)
                }
                // ganZhiText takes the yi entries and yiJiText takes the ji entries.
                binding.ganZhiText.text = if (sb1.isEmpty()) "无" else sb1.toString()
                binding.yiJiText.text = if (sb2.isEmpty()) "无" else sb2.toString()
            }
            val festivalsList = it.festivals
            val solarTerm = SeasonalDayHelper.getSolarTermOfDay(selectD.calendar)

            val shuJiu = SeasonalDayHelper.getShuJiuName(selectD.calendar)
            val f = SeasonalDayHelper.getFuName(selectD.calendar)
            // A missing lunarDate exits the whole method and leaves the lunar views with their
            // previous text.
            val ld = it.lunarDate?: return
            // Pieces are appended in a fixed order, each followed by a space: month label, day
            // number, solar term, festivals, shuJiu, then fu. For example, label "M" with day 5
            // and nothing else gives "M 第5周 ".
            val lunarInfo = StringBuilder()
            if (!ld.lunarMonthLabel.isNullOrEmpty()) {
                lunarInfo.append(ld.lunarMonthLabel)
                lunarInfo.append(" ")
            }
            // A lunarDay of 0 counts as absent and is skipped.
            if (ld.lunarDay != 0) {
                lunarInfo.append("第")
                lunarInfo.append(ld.lunarDay)
                lunarInfo.append("周")
                lunarInfo.append(" ")
            }
            if (!TextUtils.isEmpty(solarTerm)) {
                lunarInfo.append(solarTerm)
                lunarInfo.append(" ")
                // One specific solar term gets an extra label appended after it.
                if (TextUtils.equals(solarTerm, "秋分")) {
                    lunarInfo.append("丰收节")
                    lunarInfo.append(" ")
                }
            }
            festivalsList?.forEach { festival ->
                val name = festival.name
                if (!name.isNullOrEmpty() && name.length > 4) { // 如果太长，就不跟别的放到一起显示
                    lunarInfo.append("\n")
                }
                lunarInfo.append(name)
                lunarInfo.append(" ")
            }
            if (!TextUtils.isEmpty(shuJiu)) {
                lunarInfo.append(shuJiu)
                lunarInfo.append(" ")
            }
            if (!TextUtils.isEmpty(f)) {
                lunarInfo.append(f)
                lunarInfo.append(" ")
            }
            // LinkMovementMethod lets the ClickableSpans from buildClickableText receive touches.
            binding.lunarInfo.movementMethod = LinkMovementMethod.getInstance()
            binding.lunarInfo.text = buildClickableText(lunarInfo.toString())
            binding.subTitle.text = ld.ganZhi ?: ""
            // The detail line joins weekday, zodiac, month and day names with their suffixes; the
            // weekday has no separator after it, so weekday "W" and zodiac "Z" start the line as
            // "WZ年  ".
            val lunar = StringBuilder()
            ld.weekday?.let {
                lunar.append(it)
            }
            ld.zodiacName?.let {
                lunar.append(it)
                lunar.append("年")
                lunar.append("  ")
            }
            ld.lunarMonthName?.let {
                lunar.append(it)
                lunar.append("月")
                lunar.append(" ")
            }
            ld.lunarDayName?.let {
                lunar.append(it)
                lunar.append("日")
            }
            binding.lunarDetail.text = lunar.toString()
        }
    }

    /**
     * Opens the yi/ji query screen in yi mode with name as the search term, then logs that same
     * name under key_main_action_yiji.
     */
    fun openYiJiQuery(name: String){
        ARouter.getInstance().build("/almanac/yiJiQuery")
            .withBoolean("isYiMode", true)
            .withString("name", name)
            .navigation()
        AnalyticsManager.getInstance().onEvent(itemView.context, "id_main", "key_main_action_yiji", name)
    }
}
