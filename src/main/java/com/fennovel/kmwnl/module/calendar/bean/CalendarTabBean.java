/*
 * Holds the calendar tab's response data: current weather, a multi-day forecast list and a list of
 * constellation entries, each mapped from JSON keys through Gson @SerializedName annotations. The
 * outer bean only groups the three parts, and the nested static classes carry the values. Every
 * getter returns its stored field unchanged, so an absent key leaves a null reference or a zero
 * number for callers to handle.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import com.google.gson.annotations.SerializedName;
import com.dorromex.baselib.base.bean.BaseBean;

import java.util.List;

public class CalendarTabBean extends BaseBean {


    /**
     * These fields are public and also have getters, so callers can read or replace them either
     * way; only constellationList is private.
     */
    @SerializedName("weather_real_time")
    public WeatherRealTime weatherRealTime;
    @SerializedName("weather_list")
    public List<CalendarWeatherFifteen> weatherFifteen;
    /**
     * Null when the key is missing, because the getter does not substitute an empty list.
     */
    @SerializedName("constellation")
    private List<Constellation> constellationList;

    public List<Constellation> getConstellationList() {
        return constellationList;
    }

    public List<CalendarWeatherFifteen> getWeatherFifteen() {
        return weatherFifteen;
    }

    public WeatherRealTime getWeatherRealTime() {
        return weatherRealTime;
    }

    public void setConstellationList(List<Constellation> constellationList) {
        this.constellationList = constellationList;
    }

    public void setWeatherFifteen(List<CalendarWeatherFifteen> weatherFifteen) {
        this.weatherFifteen = weatherFifteen;
    }

    public void setWeatherRealTime(WeatherRealTime weatherRealTime) {
        this.weatherRealTime = weatherRealTime;
    }

    /**
     * @Description 15天天气预报
     */
    public static class CalendarWeatherFifteen extends BaseBean {
        /**
         * Dates arrive as three separate strings (month, week and year), kept exactly as sent;
         * nothing here parses or checks them.
         */
        @SerializedName("month_date")
        private String monthDate;
        /**
         * High and low are stored as sent, and nothing checks that high is above low; a missing
         * temp_high reads as 0.0.
         */
        @SerializedName("temp_high")
        private float tempHigh;
        @SerializedName("temp_low")
        private float tempLow;
        /**
         * A numeric weather code sits beside the text form, and this class does not map one to the
         * other.
         */
        @SerializedName("weather_code")
        private int weatherCode;
        @SerializedName("weather_text")
        private String weatherText;
        @SerializedName("week_date")
        private String weekDate;
        @SerializedName("year_date")
        private String yearDate;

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

        public String getYearDate() {
            return yearDate;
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

        public void setYearDate(String yearDate) {
            this.yearDate = yearDate;
        }
    }

    /**
     * @Description 实时天气信息
     */
    public static class WeatherRealTime extends BaseBean {
        /**
         * aqi is an int, so a missing key reads as 0 and cannot be told apart from a sent 0.
         */
        @SerializedName("aqi")
        private int aqi;
        /**
         * Day, night and current temperatures are all floats, stored unchanged.
         */
        @SerializedName("temp_day")
        private float tempDay;
        @SerializedName("temp_night")
        private float tempNight;
        @SerializedName("temperature")
        private float temperature;
        @SerializedName("weather_code")
        private int weatherCode;
        @SerializedName("weather_text")
        private String weatherText;

        public int getAqi() {
            return aqi;
        }

        public float getTempDay() {
            return tempDay;
        }

        public float getTempNight() {
            return tempNight;
        }

        public float getTemperature() {
            return temperature;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public void setTempDay(float tempDay) {
            this.tempDay = tempDay;
        }

        public void setTempNight(float tempNight) {
            this.tempNight = tempNight;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWeatherText(String weatherText) {
            this.weatherText = weatherText;
        }
    }

    /**
     * @Description 星座信息
     */
    public static class Constellation extends BaseBean {
        /**
         * The JSON key summary is stored as desc, so getDesc returns the summary text.
         */
        @SerializedName("summary")
        private String desc;
        @SerializedName("name")
        private String name;
        /**
         * The JSON key number is stored as star and read through getStar; a missing number reads
         * as 0.
         */
        @SerializedName("number")
        private int star;

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public int getStar() {
            return star;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
