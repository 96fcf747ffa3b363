/*
 * Plain holder for one zodiac record: a name, a years string, a list of CurrentAgeBean entries and
 * ten further short-named text fields, each with a getter and setter. No field has
 * @SerializedName, so with Gson the JSON keys must match these field names exactly, including the
 * short ones. CurrentAgeBean is static, which lets Gson build list elements without an enclosing
 * record.
 */
package com.brarelor.lib_base.data.juhe;

import com.brarelor.lib_base.data.BaseData;

import java.util.List;

public final class JuHeZodiacBean implements BaseData {

    private String aq;

    /**
     * List elements are CurrentAgeBean. A missing key leaves this null rather than an empty list.
     */
    private List<CurrentAgeBean> currentAge;

    private String fw;

    private String name;

    private String qd;

    private String sc;

    private String sy;

    private String sz;

    private String xg;

    private String xyh;

    private String yd;

    /**
     * Held as one string, not as a number or range type.
     */
    private String years;

    private String ys;

    public final String getAq() {
        return aq;
    }

    /**
     * Returns the held list itself, so edits by the caller change this record.
     */
    public final List<CurrentAgeBean> getCurrentAge() {
        return currentAge;
    }

    public final String getFw() {
        return fw;
    }

    public final String getName() {
        return name;
    }

    public final String getQd() {
        return qd;
    }

    public final String getSc() {
        return sc;
    }

    public final String getSy() {
        return sy;
    }

    public final String getSz() {
        return sz;
    }

    public final String getXg() {
        return xg;
    }

    public final String getXyh() {
        return xyh;
    }

    public final String getYd() {
        return yd;
    }

    public final String getYears() {
        return years;
    }

    public final String getYs() {
        return ys;
    }

    public final void setAq(String aq) {
        this.aq = aq;
    }

    public final void setCurrentAge(List<CurrentAgeBean> currentAge) {
        this.currentAge = currentAge;
    }

    public final void setFw(String fw) {
        this.fw = fw;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setQd(String qd) {
        this.qd = qd;
    }

    public final void setSc(String sc) {
        this.sc = sc;
    }

    public final void setSy(String sy) {
        this.sy = sy;
    }

    public final void setSz(String sz) {
        this.sz = sz;
    }

    public final void setXg(String xg) {
        this.xg = xg;
    }

    public final void setXyh(String xyh) {
        this.xyh = xyh;
    }

    public final void setYd(String yd) {
        this.yd = yd;
    }

    public final void setYears(String years) {
        this.years = years;
    }

    public final void setYs(String ys) {
        this.ys = ys;
    }

    /**
     * Static nested bean with three string fields, each left null when its key is absent.
     */
    public final static class CurrentAgeBean  implements BaseData  {
        private String s;

        private String x;

        private String y;

        public final String getS() {
            return s;
        }

        public final String getX() {
            return x;
        }

        public final String getY() {
            return y;
        }

        public final void setS(String s) {
            this.s = s;
        }

        public final void setX(String x) {
            this.x = x;
        }

        public final void setY(String y) {
            this.y = y;
        }
    }
}
