/*
 * Plain holder for one solar term record: a name, a description, date and time parts and further
 * text sections, all Strings with getters and setters. Dates and times stay as received strings,
 * so comparing or formatting them needs parsing first.
 */
package com.brarelor.lib_base.data.juhe;

import com.brarelor.lib_base.data.BaseData;

public final class JuHeSolarTermsBean implements BaseData {

    //节气介绍
    private String des;

    /**
     * The field is named heath, and with Gson it fills only from a key spelled the same way.
     */
    private String heath;

    //节气
    private String name;

    //节气时间所属节日   只有部分的节气才会有此字段值
    private String pri_date;

    //节气日期
    private String pub_date;

    //节气时间
    private String pub_time;

    private String pub_year;

    private String xiSu;

    private String youLai;

    public final String getDes() {
        return des;
    }

    public final String getHeath() {
        return heath;
    }

    public final String getName() {
        return name;
    }

    /**
     * May return null, so check it before display or parsing.
     */
    public final String getPri_date() {
        return pri_date;
    }

    /**
     * Date, time and year are three separate strings; combine them yourself to get one point in
     * time.
     */
    public final String getPub_date() {
        return pub_date;
    }

    public final String getPub_time() {
        return pub_time;
    }

    public final String getPub_year() {
        return pub_year;
    }

    public final String getXiSu() {
        return xiSu;
    }

    public final String getYouLai() {
        return youLai;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setHeath(String heath) {
        this.heath = heath;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPri_date(String pri_date) {
        this.pri_date = pri_date;
    }

    public final void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public final void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public final void setPub_year(String pub_year) {
        this.pub_year = pub_year;
    }

    public final void setXiSu(String xiSu) {
        this.xiSu = xiSu;
    }

    public final void setYouLai(String youLai) {
        this.youLai = youLai;
    }
}
