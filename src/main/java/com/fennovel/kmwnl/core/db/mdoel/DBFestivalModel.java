/*
 * Room entity for the festival table, where each row describes one festival by start month and
 * day, solar or lunar, with an optional span of years. Instances are ordered by level through
 * compareTo, so a list of them, such as the one in ApiAllCalendarModel, can be sorted into display
 * order.
 */
package com.fennovel.kmwnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 功能：festival表查询的实体类
 *
 */
@Entity(tableName = "festival")
public class DBFestivalModel extends DBBaseModel implements Comparable<DBFestivalModel> {
    /**
     * Plain primary key without autoGenerate, so the stored data supplies the id; festivalId is a
     * separate column and nothing here ties the two together.
     */
    @PrimaryKey
    @ColumnInfo
    private int id;
    @ColumnInfo
    private int festivalId; //节日ID，例如:"festivalId": 239
    @ColumnInfo
    private int month; //节日起始月份，例如:"month": 1
    @ColumnInfo
    private int day; //节日起始天数，例如:"day": 1
    @ColumnInfo
    private int level; //节日等级，数字越小显示顺序越高，例如:"level": 2
    @ColumnInfo
    private String name;// 对应的名称 例如:"name": "春节",
    @ColumnInfo
    private String shortName; //对应的英说明，例如:"shortName": "CJ",
    @ColumnInfo
    private int startYear; //起始日期，公历，1900-以后,0-不限制，例如:"startYear": 1900
    @ColumnInfo
    private int endYear; // 结束日期，公历，2099-以前,0-不限制，例如:"endYear": 0
    /**
     * Room keeps a boolean column as an integer, 0 for false and 1 for true, which is why the
     * sample value is 1.
     */
    @ColumnInfo
    private boolean lunar;  // 是否是阴历日期，0-否，1-是，例如:"lunar": 1
    @ColumnInfo
    private String description;  // 节日说明，例如:"description": "春节（中国传统春节），即农历新年",
    /**
     * With no name given in ColumnInfo, the column is called fromWhere, not the "from" key seen in
     * the sample, so any mapping from that source must rename it.
     */
    @ColumnInfo
    private String fromWhere;  //数据来自哪里，例如:"from": "国务院"
    @ColumnInfo
    private String common;  // 描述点内容，例如:"common": "春节（中国传统春节），即农历新年"

    public int getId() {
        return id;
    }

    public int getFestivalId() {
        return festivalId;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getLevel() {
        return level;
    }


    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public int getStartYear() {
        return startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public boolean isLunar() {
        return lunar;
    }

    public String getDescription() {
        return description;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getCommon() {
        return common;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setCommon(String common) {
        this.common = common;
    }


    /**
     * Prints every column, with strings in single quotes, so a null name shows as name='null'.
     */
    @Override
    public String toString() {
        return "DBFestivalModel{" +
                "id=" + id +
                ", festivalId=" + festivalId +
                ", month=" + month +
                ", day=" + day +
                ", level=" + level +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", startYear=" + startYear +
                ", endYear=" + endYear +
                ", lunar=" + lunar +
                ", description='" + description  + '\'' +
                ", fromWhere='" + fromWhere + '\'' +
                ", common='" + common + '\'' +
                '}';
    }

    /**
     * Orders by level alone, so two festivals with the same level compare as equal whatever their
     * dates or names.
     */
    @Override
    public int compareTo(DBFestivalModel model) {
        // A null argument gives -1, which places this festival ahead of it.
        if (model == null) {
            return -1;
        }
        // The difference of levels is the result: level 1 against level 3 gives -2, so the lower
        // level sorts first, which fits the rule that a smaller number shows earlier.
        return  this.level - model.level;
    }
}
