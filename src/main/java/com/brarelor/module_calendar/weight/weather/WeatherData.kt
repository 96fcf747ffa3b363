package com.brarelor.module_calendar.weight.weather

import com.brarelor.lib_base.data.BaseData

/**
 * day/night hold temperatures as text and dayTem/nightTem as numbers; setting one never updates
 * the other.
 */
class WeatherData(
    var week: String,//周几
    var date: String,//几号
    var dayWeather: String,//白天天气
    var nightWeather: String,//晚上天气
    var night: String,//夜晚温度
    var day: String,//白天温度
    var dayTem: Int,//白天温度
    var nightTem: Int,//晚上温度
    var aqi: Int,//aqi，空气质量等级
    var wind: String,//风向
    var windLevel: String//风力等级
) : BaseData
