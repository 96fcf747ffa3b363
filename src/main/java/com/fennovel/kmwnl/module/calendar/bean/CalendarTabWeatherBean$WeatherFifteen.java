/*
 * Carries one day of a forecast list as Gson-mapped fields: month and week date strings, high and
 * low temperatures as floats, and a numeric weather code with its text. It has the same keys as
 * CalendarTabBean.CalendarWeatherFifteen except year_date, and each getter and setter reads or
 * writes its field unchanged.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import com.google.gson.annotations.SerializedName;
import com.brarelor.baselib.base.bean.BaseBean;

/**
 * @Description 15天天气预报
 */
public class CalendarTabWeatherBean$WeatherFifteen extends BaseBean {
    /**
     * Missing keys leave null strings and zero numbers, since nothing here fills in defaults.
     */
    @SerializedName("month_date")
    private String monthDate;
    @SerializedName("temp_high")
    private float tempHigh;
    @SerializedName("temp_low")
    private float tempLow;
    @SerializedName("weather_code")
    private int weatherCode;
    @SerializedName("weather_text")
    private String weatherText;
    @SerializedName("week_date")
    private String weekDate;

    public String getMonthDate() {
        return monthDate;
    }

    public float getTempHigh() {
        return tempHigh;
    }

    public float getTempLow() {
        return tempLow;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public void setTempHigh(float tempHigh) {
        this.tempHigh = tempHigh;
    }

    public void setTempLow(float tempLow) {
        this.tempLow = tempLow;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }
}
