/*
 * Models a constellation fortune response as a list of Fortunes, each holding a label, a list of
 * Detail rows and a list of Summary rows. Only the outer list and the Fortunes fields carry
 * @SerializedName keys. Detail and Summary have none, so Gson matches their keys to the field
 * names star, hasStar, label and desc.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import com.google.gson.annotations.SerializedName;
import com.dorromex.baselib.base.bean.BaseBean;

import java.util.List;

public class ConstellationBean extends BaseBean {

    /**
     * The JSON key fortunes is stored here; a missing key leaves null, not an empty list.
     */
    @SerializedName("fortunes")
    private List<Fortunes> fortunesList;

    public List<Fortunes> getFortunesList() {
        return fortunesList;
    }

    public void setFortunesList(List<Fortunes> fortunesList) {
        this.fortunesList = fortunesList;
    }

    /**
     * Detail has only a four-argument constructor, so code that builds rows in memory must supply
     * the star count, hasStar, label and description together.
     */
    public static class Detail extends BaseBean {

        /**
         * star and hasStar are plain ints, and no relation between them is enforced.
         */
        private int star;
        private int hasStar;
        private String label;
        private String desc;

        public Detail(int star, int hasStar, String label, String desc) {
            this.star = star;
            this.hasStar = hasStar;
            this.label = label;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public int getHasStar() {
            return hasStar;
        }

        public String getLabel() {
            return label;
        }

        public int getStar() {
            return star;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHasStar(int hasStar) {
            this.hasStar = hasStar;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }


    public static class Fortunes extends BaseBean {

        @SerializedName("detail")
        private List<Detail> detailList;
        @SerializedName("label")
        private String label;
        @SerializedName("summary")
        private List<Summary> summaryList;

        public List<Detail> getDetailList() {
            return detailList;
        }

        public String getLabel() {
            return label;
        }

        public List<Summary> getSummaryList() {
            return summaryList;
        }

        public void setDetailList(List<Detail> detailList) {
            this.detailList = detailList;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSummaryList(List<Summary> summaryList) {
            this.summaryList = summaryList;
        }
    }


    /**
     * Summary pairs a label with a description and, like Detail, can only be built with both
     * values given.
     */
    public static class Summary extends BaseBean {

        private String label;
        private String desc;

        public Summary(String label, String desc) {
            this.label = label;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getLabel() {
            return label;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
