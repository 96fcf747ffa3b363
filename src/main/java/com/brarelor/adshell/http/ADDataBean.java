/*
 * Gson-mapped advert records. The outer bean describes one stored advert entry: identifiers, a
 * store name, timestamps kept as strings, a deletion flag and a raw jsonData string. The nested
 * beans model an ad layout. Ad groups a splash slot, a table slot, a list of template slots and a
 * list of inner slots, and each slot holds a list of entries. No method in this file turns
 * jsonData into an Ad. ListAd and InnerListAd sort ascending by sortNum through compareTo.
 */
package com.brarelor.adshell.http;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.brarelor.baselib.base.bean.BaseBean;

import java.util.List;

public class ADDataBean extends BaseBean {
    @SerializedName("appStoreName")
    private String appStoreName;
    /**
     * The payload stays a raw string here; no method in this class parses it.
     */
    @SerializedName("jsonData")
    private String jsonData;
    @SerializedName("createTime")
    private String createTime;
    /**
     * This field has no annotation, so Gson reads the JSON key "updateTime", and renaming the
     * field changes the key it expects. The same holds for every field below it.
     */
    private String updateTime;
    /**
     * Kept as a string rather than a boolean, so callers compare it as text.
     */
    private String deleted;
    private String id;
    private String appId;
    private String advertName;
    private String appStoreId;

    public String getAdvertName() {
        return advertName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppStoreId() {
        return appStoreId;
    }

    public String getAppStoreName() {
        return appStoreName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppStoreId(String appStoreId) {
        this.appStoreId = appStoreId;
    }

    public void setAppStoreName(String appStoreName) {
        this.appStoreName = appStoreName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Lists every field of the outer bean, including the full jsonData string, so log lines grow
     * with the size of the payload.
     */
    @Override
    public String toString() {
        return "ADDataBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", deleted='" + deleted + '\'' +
                ", id='" + id + '\'' +
                ", appId='" + appId + '\'' +
                ", advertName='" + advertName + '\'' +
                ", appStoreId='" + appStoreId + '\'' +
                ", appStoreName='" + appStoreName + '\'' +
                ", jsonData='" + jsonData + '\'' +
                '}';
    }

    /**
     * Layout of ads by slot: single splash and table slots, plus lists of template and inner
     * slots. An absent key leaves the matching field null.
     */
    public static class Ad extends BaseBean {
        @SerializedName("splash")
        private SplashAndTableAd splash;
        @SerializedName("table")
        private SplashAndTableAd table;
        @SerializedName("template")
        private List<SplashAndTableAd> template;
        @SerializedName("inner")
        private List<InnerAd> inner;

        public List<InnerAd> getInner() {
            return inner;
        }

        public SplashAndTableAd getSplash() {
            return splash;
        }

        public SplashAndTableAd getTable() {
            return table;
        }

        public List<SplashAndTableAd> getTemplate() {
            return template;
        }

        public void setInner(List<InnerAd> inner) {
            this.inner = inner;
        }

        public void setSplash(SplashAndTableAd splash) {
            this.splash = splash;
        }

        public void setTable(SplashAndTableAd table) {
            this.table = table;
        }

        public void setTemplate(List<SplashAndTableAd> template) {
            this.template = template;
        }

        /**
         * Relies on the nested beans' toString, so printing an Ad prints every slot and every
         * entry.
         */
        @Override
        public String toString() {
            return "Ad{" +
                    "splash=" + splash +
                    ", table=" + table +
                    ", template=" + template +
                    ", inner=" + inner +
                    '}';
        }
    }

    /**
     * One splash, table or template slot: a position, how many ads to show, an interval and the
     * candidate entries. The JSON key "showNum" fills num and "adList" fills list.
     */
    public static class SplashAndTableAd extends BaseBean {
        /**
         * Declared long, while ADBean2.OutAdvertBean uses int for the same "intervalTime" key. It
         * stays at 0 when the key is absent.
         */
        @SerializedName("intervalTime")
        private long intervalTime;
        @SerializedName("position")
        private String position;
        @SerializedName("showNum")
        private int num;
        @SerializedName("adList")
        private List<ListAd> list;

        public long getIntervalTime() {
            return intervalTime;
        }

        public List<ListAd> getList() {
            return list;
        }

        public int getNum() {
            return num;
        }

        public String getPosition() {
            return position;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setList(List<ListAd> list) {
            this.list = list;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Position is left out of the summary. intervalTime is printed in quotes even though it is
         * a number.
         */
        @Override
        public String toString() {
            return "SplashAndTableAd{" +
                    "num=" + num +
                    ", intervalTime='" + intervalTime + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * One candidate ad in a slot. The JSON key "supplierKey" fills source, and "advertKey" fills
     * advertKey.
     */
    public static class ListAd extends BaseBean implements Comparable<ListAd> {
        @SerializedName("height")
        private int height;
        @SerializedName("sortNum")
        private int sortNum;
        @SerializedName("supplierKey")
        private String source;
        @SerializedName("advertKey")
        private String advertKey;
        @SerializedName("width")
        private int width;

        public String getAdvertKey() {
            return advertKey;
        }

        public int getHeight() {
            return height;
        }

        public int getSortNum() {
            return sortNum;
        }

        public String getSource() {
            return source;
        }

        public int getWidth() {
            return width;
        }

        public void setAdvertKey(String advertKey) {
            this.advertKey = advertKey;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * The summary is labelled "SplashListAd" rather than the class name, so log searches must
         * use that label.
         */
        @NonNull
        @Override
        public String toString() {
            return "SplashListAd{" +
                    "sortNum=" + sortNum +
                    ", source='" + source + '\'' +
                    ", advertKey='" + advertKey + '\'' +
                    ", height=" + height +
                    ", width=" + width +
                    '}';
        }

        /**
         * Orders ascending by sortNum. Entries with sortNum 4, 1 and 2 sort as 1, 2, 4, since 1 -
         * 4 = -3 places 1 before 4. A null argument returns 1, so this entry counts as greater
         * than null.
         */
        @Override
        public int compareTo(ListAd o) {
            if (o == null) {
                return 1;
            }
            return sortNum - o.getSortNum();
        }
    }

    /**
     * One inner slot: a position, a display count from "showNum" and its entries from "adList".
     * Unlike SplashAndTableAd, it has no interval.
     */
    public static class InnerAd extends BaseBean {
        @SerializedName("position")
        private String position;
        @SerializedName("adList")
        private List<InnerListAd> list;
        @SerializedName("showNum")
        private int num;

        public List<InnerListAd> getList() {
            return list;
        }

        public int getNum() {
            return num;
        }

        public String getPosition() {
            return position;
        }

        public void setList(List<InnerListAd> list) {
            this.list = list;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        @Override
        public String toString() {
            return "InnerAd{" +
                    "list=" + list +
                    ", num=" + num +
                    ", position='" + position + '\'' +
                    '}';
        }
    }

    /**
     * One inner entry. Its display name comes from "advertName", its image from "imgUrl", its link
     * from "linkUrl" and its share text from "shareDesc".
     */
    public static class InnerListAd extends BaseBean implements Comparable<InnerListAd> {
        @SerializedName("advertName")
        private String name;
        @SerializedName("sortNum")
        private int sortNum;
        @SerializedName("imgUrl")
        private String img;
        @SerializedName("title")
        private String title;
        @SerializedName("linkUrl")
        private String url;
        @SerializedName("type")
        private String type;
        @SerializedName("shareDesc")
        private String desc;
        /**
         * The only unannotated field in this class. Gson fills it from a "source" key when
         * present; otherwise it stays null until setSource is called.
         */
        private String source;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getSortNum() {
            return sortNum;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints all eight fields, but only source and name are wrapped in quotes.
         */
        @Override
        public String toString() {
            return "InnerListAd{" +
                    "sortNum=" + sortNum +
                    ", source='" + source + '\'' +
                    ", name='" + name + '\'' +
                    ", img=" + img +
                    ", title=" + title +
                    ", url=" + url +
                    ", type=" + type +
                    ", desc=" + desc +
                    '}';
        }

        /**
         * Uses the same ascending sortNum order as ListAd. Comparing sortNum 2 against 7 gives -5,
         * so 2 comes first. A null argument returns 1.
         */
        @Override
        public int compareTo(InnerListAd o) {
            if (o == null) {
                return 1;
            }
            return sortNum - o.getSortNum();
        }
    }
}
