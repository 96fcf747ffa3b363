/*
 * Gathers everything shown for one calendar day in a single object: the huangli row, the solar
 * term, the festivals, the lunar date and the almanac. It is not a Room entity, but through
 * DBBaseModel it is Serializable, so each field it holds must be Serializable too.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.fennovel.kmwnl.core.db.mdoel.DBBaseModel;
import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

import java.util.List;

public class ApiAllCalendarModel extends DBBaseModel {

    private DBTabooModel taboo;                 //宜忌
    private String  solarTerm;       //节气
    /**
     * Elements are Comparable by level, so sorting this list puts lower levels first.
     */
    private List<DBFestivalModel> festivalList;             //节假日
    private ApiLunarDateModel lunar;              //农历信息
    private ApiAlmanacModel almanac;     //黄历

    public DBTabooModel getTaboo() {
        return taboo;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public List<DBFestivalModel> getFestivalList() {
        return festivalList;
    }

    public ApiLunarDateModel getLunar() {
        return lunar;
    }

    public ApiAlmanacModel getAlmanac() {
        return almanac;
    }

    public void setTaboo(DBTabooModel taboo) {
        this.taboo = taboo;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public void setFestivalList(List<DBFestivalModel> festivalList) {
        this.festivalList = festivalList;
    }

    public void setLunar(ApiLunarDateModel lunar) {
        this.lunar = lunar;
    }

    public void setAlmanac(ApiAlmanacModel almanac) {
        this.almanac = almanac;
    }

}
