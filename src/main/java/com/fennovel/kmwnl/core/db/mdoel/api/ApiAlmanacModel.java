/*
 * Holds one day's almanac values, most as display strings, plus the 值神 row from ji_xiong in divine
 * and a list of per-hour verdicts in hourFate. The arrays are stored and returned by reference, so
 * a caller that changes an array it got here also changes this object. Nothing checks that the
 * values agree with each other, for example that celestialStem matches earthlyBranches or that
 * hourFate has twelve entries.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.fennovel.kmwnl.core.db.mdoel.DBBaseModel;
import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;

public class ApiAlmanacModel extends DBBaseModel {

    /**
     * In the sample each entry is a whole 干支 pair, such as "己未".
     */
    private String[] earthlyBranches; // 地支   // ["己未","辛酉","癸亥"]
    /**
     * In the sample each stem is the first character of the matching earthlyBranches entry: "己未"
     * gives "己" and "辛酉" gives "辛".
     */
    private String[] celestialStem; // 天干    // ["己","辛","癸"]
    private String wuXing; // 纳音      //"纳音": "路旁土",
    private String pengZu;// 彭祖百忌 //彭祖百忌分为天干忌与地支忌
    private String xingXiu;// 24星宿
    private String chongSha;// 冲煞
    private String  jc12Shen;//建除十二神
    /**
     * zhiShen is a plain string set on its own, apart from divine, so the two can disagree if only
     * one is updated.
     */
    private String  zhiShen;//吉凶值神
    private DBDivineModel divine; // 值神信息对应数据库对应数据，"值神": "天德",
    private String xiShen; //喜神             //"喜神": "西南"
    private String yangGui; //阳贵神          //"阳贵神": "西南"
    private String yinGui;//阴贵神           //"阴贵神": "正东"
    private String fuShen;//福神             //"福神": "正东"
    private String caiShen;// 财神          //"财神": "正西"
    private String taiShen; //胎神           //"胎神": "房床外东"
    /**
     * A bare int that defaults to 0 until set.
     */
    private int curHourPosition;// 当前时辰位置
    /**
     * The field comment says twelve, one per hour, while the sample shows three; the array keeps
     * whatever length the setter was given.
     */
    private String[] hourFate; // 12个时辰的说明 //["凶","非常凶","凶"]

    public String[] getEarthlyBranches() {
        return earthlyBranches;
    }

    public String[] getCelestialStem() {
        return celestialStem;
    }

    public String getWuXing() {
        return wuXing;
    }

    public String getPengZu() {
        return pengZu;
    }

    public String getXingXiu() {
        return xingXiu;
    }

    public String getChongSha() {
        return chongSha;
    }

    public DBDivineModel getDivine() {
        return divine;
    }

    public String getXiShen() {
        return xiShen;
    }

    public String getYangGui() {
        return yangGui;
    }

    public String getYinGui() {
        return yinGui;
    }

    public String getFuShen() {
        return fuShen;
    }

    public String getCaiShen() {
        return caiShen;
    }

    public String getTaiShen() {
        return taiShen;
    }

    public int getCurHourPosition() {
        return curHourPosition;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getHourFate() {
        return hourFate;
    }

    public String getJc12Shen() {
        return jc12Shen;
    }

    public String  getZhiShen() {
        return zhiShen;
    }

    public void setEarthlyBranches(String[] earthlyBranches) {
        this.earthlyBranches = earthlyBranches;
    }

    public void setCelestialStem(String[] celestialStem) {
        this.celestialStem = celestialStem;
    }

    public void setWuXing(String wuXing) {
        this.wuXing = wuXing;
    }

    public void setPengZu(String pengZu) {
        this.pengZu = pengZu;
    }

    public void setXingXiu(String xingXiu) {
        this.xingXiu = xingXiu;
    }

    public void setChongSha(String chongSha) {
        this.chongSha = chongSha;
    }

    public void setDivine(DBDivineModel divine) {
        this.divine = divine;
    }

    public void setXiShen(String xiShen) {
        this.xiShen = xiShen;
    }

    public void setYangGui(String yangGui) {
        this.yangGui = yangGui;
    }

    public void setYinGui(String yinGui) {
        this.yinGui = yinGui;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public void setCaiShen(String caiShen) {
        this.caiShen = caiShen;
    }

    public void setTaiShen(String taiShen) {
        this.taiShen = taiShen;
    }

    public void setCurHourPosition(int curHourPosition) {
        this.curHourPosition = curHourPosition;
    }

    /**
     * Keeps the caller's array, so later writes into it show through getHourFate.
     */
    public void setHourFate(String[] hourFate) {
        this.hourFate = hourFate;
    }

    public void setJc12Shen(String jc12Shen) {
        this.jc12Shen = jc12Shen;
    }

    public void setZhiShen(String zhiShen) {
        this.zhiShen = zhiShen;
    }
}
