/*
 * Holds the lunar date of one day, broken into parts and also as one combined string, together
 * with weekday, zodiac and constellation.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.fennovel.kmwnl.core.db.mdoel.DBBaseModel;

public class ApiLunarDateModel extends DBBaseModel {

    /**
     * The sample shows lunarDate is these three joined: "己未年" + "腊月" + "十六" gives "己未年腊月十六"; the
     * class does not build or check it, so each part must be set on its own.
     */
    private String lunarYear;       //农历年，例如:"lunarYear": "己未年"
    private String lunarMonth;  //农历月，例如:"lunarMonth": "腊月",
    private String lunarDay;    //农历日，例如:"lunarDay": "十六",
    /**
     * weekIndex and week are set separately, and nothing keeps the index and the text in step; the
     * same holds for zodiacIndex and zodiac.
     */
    private int weekIndex;
    private String week;
    /**
     * An int that defaults to 0 until set, so an unset index reads as 0.
     */
    private int zodiacIndex;
    private String zodiac;      //属相，例如:"zodiac": "羊",
    private String lunarDate;   //组合的农历日期，例如:"lunarDate": "己未年腊月十六",
    private String constellation; //星座，例如:"constellation": "水瓶座"

    public String getLunarYear() {
        return lunarYear;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public String getWeek() {
        return week;
    }

    public int getZodiacIndex() {
        return zodiacIndex;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setLunarMonth(String lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setZodiacIndex(int zodiacIndex) {
        this.zodiacIndex = zodiacIndex;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

}
