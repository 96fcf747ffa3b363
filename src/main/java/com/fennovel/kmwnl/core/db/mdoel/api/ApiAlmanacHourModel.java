/*
 * Per-hour almanac data, one object for each hour period, each with its time range, directions and
 * luck text. It is not a Room entity; the per-hour 宜忌 row is kept as a DBHourYiJiModel reference,
 * and currentHourPosition marks a position among the hours.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.fennovel.kmwnl.core.db.mdoel.DBBaseModel;
import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;

/**
 * 黄历 - 每个时辰信息实体类
 *
 */
public class ApiAlmanacHourModel extends DBBaseModel {
    private String hour;
    /**
     * Start and end are kept as strings, so nothing here checks that the start comes before the
     * end.
     */
    private String startTime;
    private String endTime;
    private String chongSha;
    private String caiShen;
    private String xiShen;
    private String fuShen;
    private String jiXiong;
    /**
     * Stored by reference, so a change to this object after it is set shows up here too.
     */
    private DBHourYiJiModel dbHourYiJiModel;
    /**
     * A bare int, so its default is 0 until set, which cannot be told apart from a position of 0.
     */
    private int currentHourPosition;// 当前时辰位置

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getChongSha() {
        return chongSha;
    }

    public void setChongSha(String chongSha) {
        this.chongSha = chongSha;
    }

    public String getCaiShen() {
        return caiShen;
    }

    public void setCaiShen(String caiShen) {
        this.caiShen = caiShen;
    }

    public String getXiShen() {
        return xiShen;
    }

    public void setXiShen(String xiShen) {
        this.xiShen = xiShen;
    }

    public String getFuShen() {
        return fuShen;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public String getJiXiong() {
        return jiXiong;
    }

    public void setJiXiong(String jiXiong) {
        this.jiXiong = jiXiong;
    }

    public DBHourYiJiModel getDbHourYiJiModel() {
        return dbHourYiJiModel;
    }

    public void setDbHourYiJiModel(DBHourYiJiModel dbHourYiJiModel) {
        this.dbHourYiJiModel = dbHourYiJiModel;
    }

    public int getCurrentHourPosition() {
        return currentHourPosition;
    }

    public void setCurrentHourPosition(int currentHourPosition) {
        this.currentHourPosition = currentHourPosition;
    }

}
