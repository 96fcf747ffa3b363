/*
 * Holds a weather response as a tree of plain beans. At the top are error_code and reason next to
 * a ResultJuHeBean, which carries the city, one RealTimeJuHeBean for current conditions and a list
 * of FutureJuHeBean entries, each with a WidJuHeBean day/night pair. The classes hold state only,
 * and every getter returns the stored reference as it is, so callers share the same list and
 * nested objects. Any field never set stays null, or 0 for error_code. All five types extend
 * BaseBean, so whatever BaseBean supplies applies at every level.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import com.brarelor.baselib.base.bean.BaseBean;

import java.util.List;

/**
 * 聚合天气数据结果bean
 */
public class WeatherJuHeBean extends BaseBean {

    /**
     * Null until set, so any path through getResult() to city, realtime or future needs a null
     * check first.
     */
    private ResultJuHeBean result;
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int error_code;
    private String reason;

    public ResultJuHeBean getResult() {
        return result;
    }

    public void setResult(ResultJuHeBean result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public static class ResultJuHeBean extends BaseBean {

        private String city;
        private RealTimeJuHeBean realtime;
        /**
         * The list reference is stored and returned unchanged. It may be null, and changing the
         * list that getFuture() returns changes this bean's data.
         */
        private List<FutureJuHeBean> future;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public RealTimeJuHeBean getRealtime() {
            return realtime;
        }

        public void setRealtime(RealTimeJuHeBean realtime) {
            this.realtime = realtime;
        }

        public List<FutureJuHeBean> getFuture() {
            return future;
        }

        public void setFuture(List<FutureJuHeBean> future) {
            this.future = future;
        }

    }

    public static class RealTimeJuHeBean extends BaseBean {

        /**
         * Every value in this class is kept as a String, temperature, humidity and aqi included.
         * Any numeric use needs parsing and a null or format check by the caller.
         */
        private String temperature;
        private String humidity;
        private String info;
        /**
         * Unlike FutureJuHeBean.wid, which is a WidJuHeBean with day and night parts, this wid is
         * a single String.
         */
        private String wid;
        private String direct;
        private String power;
        private String aqi;

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }
    }

    public static class FutureJuHeBean extends BaseBean {

        private String date;
        /**
         * Like the realtime temperature, this is a raw String, not a number.
         */
        private String temperature;
        private String weather;
        private WidJuHeBean wid;
        private String direct;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public WidJuHeBean getWid() {
            return wid;
        }

        public void setWid(WidJuHeBean wid) {
            this.wid = wid;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

    }

    /**
     * Splits wid into separate day and night Strings; FutureJuHeBean is the only type here that
     * refers to it.
     */
    public static class WidJuHeBean extends BaseBean {

        private String day;
        private String night;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getNight() {
            return night;
        }

        public void setNight(String night) {
            this.night = night;
        }
    }
}
