/*
 * Carries the almanac items as lists of text pairs, one list for each category such as 宜, 忌, 冲煞
 * and 值神. Each TextPair holds two strings, first and second. Lists are stored and returned by
 * reference, so a caller that changes a list it got here changes this object too, and any list
 * left unset stays null rather than empty.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.fennovel.kmwnl.core.db.mdoel.DBBaseModel;

import java.util.List;

public class ApiModernModel extends DBBaseModel {
    /**
     * A null list and an empty list mean different things here: the first was never set, the
     * second was set with no entries.
     */
    private List<TextPair> yi;	//宜
    private List<TextPair> ji;	//忌
    private List<TextPair> chongSha;	//冲煞
    private List<TextPair> wuXing;	//五行
    private List<TextPair> jianChu;	//建除
    private List<TextPair> pengZu;	//彭祖百忌
    private List<TextPair> jiShen;	//吉神
    private List<TextPair> xiongShen;	//凶神
    private List<TextPair> taiShen;	//胎神
    private List<TextPair> xingXiu;	//星宿
    private List<TextPair> zhiShen;	//值神

    public List<TextPair> getYi() {
        return yi;
    }

    public List<TextPair> getJi() {
        return ji;
    }

    public List<TextPair> getChongSha() {
        return chongSha;
    }

    public List<TextPair> getWuXing() {
        return wuXing;
    }

    public List<TextPair> getJianChu() {
        return jianChu;
    }

    public List<TextPair> getPengZu() {
        return pengZu;
    }

    public List<TextPair> getJiShen() {
        return jiShen;
    }

    public List<TextPair> getXiongShen() {
        return xiongShen;
    }

    public List<TextPair> getTaiShen() {
        return taiShen;
    }

    public List<TextPair> getXingXiu() {
        return xingXiu;
    }

    public List<TextPair> getZhiShen() {
        return zhiShen;
    }

    public void setYi(List<TextPair> yi) {
        this.yi = yi;
    }

    public void setJi(List<TextPair> ji) {
        this.ji = ji;
    }

    public void setChongSha(List<TextPair> chongSha) {
        this.chongSha = chongSha;
    }

    public void setWuXing(List<TextPair> wuXing) {
        this.wuXing = wuXing;
    }

    public void setJianChu(List<TextPair> jianChu) {
        this.jianChu = jianChu;
    }

    public void setPengZu(List<TextPair> pengZu) {
        this.pengZu = pengZu;
    }

    public void setJiShen(List<TextPair> jiShen) {
        this.jiShen = jiShen;
    }

    public void setXiongShen(List<TextPair> xiongShen) {
        this.xiongShen = xiongShen;
    }

    public void setTaiShen(List<TextPair> taiShen) {
        this.taiShen = taiShen;
    }

    public void setXingXiu(List<TextPair> xingXiu) {
        this.xingXiu = xingXiu;
    }

    public void setZhiShen(List<TextPair> zhiShen) {
        this.zhiShen = zhiShen;
    }

    /**
     * Static, so a TextPair can be made without an ApiModernModel instance. Its fields are public,
     * so they can be changed directly as well as through the setters. It does not extend
     * DBBaseModel and is not Serializable, so serializing an ApiModernModel with non-empty lists
     * fails.
     */
    public static class TextPair{
        /**
         * Both fields start as null, and nothing here requires either one to be set.
         */
        public String  first;
        public String  second;

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }
}
