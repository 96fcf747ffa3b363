/*
 * Holds one advertising configuration record as Gson-mapped fields, plus a set of static nested
 * types that model ad placement settings. The outer record keeps metadata (ids, times, a deleted
 * flag) and the ad content as a raw JSON string in jsonData. The nested types form a tree. Ad
 * holds one splash and one table SplashAndTableAd, a list of template SplashAndTableAd and a list
 * of InnerAd, and each of those holds a list of ListAd or InnerListAd leaves. Apart from the two
 * compareTo methods, which order leaves by sortNum, members only get, set or print fields.
 */
package com.brarelor.lib_base.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ADDataBean implements BaseData {

    //创建时间
    private String createTime;

    //更新时间
    private String updateTime;

    //0 未删除的数据，1 表示删除的数据
    private String deleted;

    //广告id
    private String id;

    //应用id
    private String appId;

    /**
     * advertName
     * 全屏,banner,竞价"full,banner,expand"
     * 竞价全屏,竞价banner"biddFull,biddBanner"
     * 右划推，下载推"like,recommend"
     */
    private String advertName;

    //应用商店id
    private String appStoreId;

    //应用商店名称
    @SerializedName("appStoreName")
    private String appStoreName;

    //json字符串广告内容
    @SerializedName("jsonData")
    private String jsonData;


    /**
     * Static nested, so Gson can create it without an enclosing ADDataBean; every nested type here
     * is static for the same reason. A key missing from the JSON leaves its field null.
     */
    @Keep
    public static final class Ad implements BaseData {

        /**
         * A single object, not a list, so one Ad carries at most one splash entry.
         */
        @SerializedName("splash")
        private SplashAndTableAd splash;

        @SerializedName("table")
        private SplashAndTableAd table;

        /**
         * Template entries reuse the SplashAndTableAd shape, so each one also carries its own
         * position, showNum, intervalTime and adList.
         */
        @SerializedName("template")
        private List<SplashAndTableAd> template;

        /**
         * Each InnerAd entry sets up one list placement, and its position value tells the entries
         * apart.
         */
        @SerializedName("inner")
        private List<InnerAd> inner;

        /**
         * Getters return the held list itself, not a copy, so changes a caller makes to it show up
         * in this object.
         */
        public final List<InnerAd> getInner() {
            return inner;
        }

        public final SplashAndTableAd getSplash() {
            return splash;
        }

        public final SplashAndTableAd getTable() {
            return table;
        }

        public final List<SplashAndTableAd> getTemplate() {
            return template;
        }

        public final void setInner(List<InnerAd> inner) {
            this.inner = inner;
        }

        public final void setSplash(SplashAndTableAd splash) {
            this.splash = splash;
        }

        public final void setTable(SplashAndTableAd table) {
            this.table = table;
        }

        public final void setTemplate(List<SplashAndTableAd> template) {
            this.template = template;
        }

        /**
         * Prints each nested object through its own toString, and a null field prints as null.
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
     * One type serves splash, table and template entries, and only the position string tells them
     * apart.
     */
    @Keep
    public static final class SplashAndTableAd implements BaseData {

        /**
         * 广告位置
         * splash ： 开屏
         * table : 插屏
         */
        @SerializedName("position")
        private String position;

        /**
         * 展示次数统计值
         * 0 表示不限制;
         * 表示切换多少个应用后，重新请求接口数据
         */
        @SerializedName("showNum")
        private int num;

        /**
         * 间隔时间
         */
        @SerializedName("intervalTime")
        private long intervalTime;

        /**
         * Gson fills this list in JSON array order. To get sortNum order, sort it, which uses
         * ListAd.compareTo.
         */
        @SerializedName("adList")
        private List<ListAd> list;

        /**
         * Returns intervalTime as read. It is 0 when the key is absent, because the field is a
         * primitive long.
         */
        public final long getIntervalTime() {
            return intervalTime;
        }

        public final List<ListAd> getList() {
            return list;
        }

        /**
         * Read from the JSON key showNum, not num, and 0 when that key is absent.
         */
        public final int getNum() {
            return num;
        }

        public final String getPosition() {
            return position;
        }

        public final void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public final void setList(List<ListAd> list) {
            this.list = list;
        }

        public final void setNum(int num) {
            this.num = num;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        /**
         * Leaves position out and wraps the numeric intervalTime in quotes, so the printed form is
         * not JSON-shaped.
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
     * Same layout as SplashAndTableAd but with no interval. Its list holds InnerListAd entries,
     * which carry image, title and link data instead of supplier keys.
     */
    @Keep
    public static final class InnerAd implements BaseData {

        /**
         * 广告位置
         * listMine : 我的
         * listSettings ： 设置
         */
        @SerializedName("position")
        private String position;

        /**
         * 间隔次数统计值
         * 0 表示每次都展示;
         * 大于1 表示间隔多少次展示广告;
         * 例如：该值设置为2，表示间隔两次请求广告接口，列表中显示广告;
         * 该值设置为4， 表示间隔四次请求广告接口，列表中显示广告。
         * 默认为0，表示每次进入列表都显示广告
         */
        @SerializedName("showNum")
        private int num;

        /**
         * 广告列表
         */
        @SerializedName("adList")
        private List<InnerListAd> list;

        public final List<InnerListAd> getList() {
            return list;
        }

        /**
         * Backed by the JSON key showNum; a missing key leaves 0, the every-time case.
         */
        public final int getNum() {
            return num;
        }

        public final String getPosition() {
            return position;
        }

        public final void setList(List<InnerListAd> list) {
            this.list = list;
        }

        public final void setNum(int num) {
            this.num = num;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        /**
         * Unlike SplashAndTableAd, this prints position, quoted.
         */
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
     * Leaf ad slot named by supplierKey and advertKey, with its size in pixels. Instances order by
     * sortNum through compareTo.
     */
    @Keep
    public static final class ListAd implements BaseData, Comparable<ListAd> {
        //广告来源key
        @SerializedName("supplierKey")
        private String source;

        //广告id
        @SerializedName("advertKey")
        private String advertKey;

        /**
         * 排序比较，按之前列表中的 adList 中的顺序进行比较
         */
        @SerializedName("sortNum")
        private int sortNum;

        //广告高，单位px
        @SerializedName("height")
        private int height;

        //广告宽，单位px
        @SerializedName("width")
        private int width;

        public final String getAdvertKey() {
            return advertKey;
        }

        public final int getHeight() {
            return height;
        }

        public final int getSortNum() {
            return sortNum;
        }

        /**
         * Returns the value of the JSON key supplierKey.
         */
        public final String getSource() {
            return source;
        }

        public final int getWidth() {
            return width;
        }

        public final void setAdvertKey(String advertKey) {
            this.advertKey = advertKey;
        }

        public final void setHeight(int height) {
            this.height = height;
        }

        public final void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public final void setWidth(int width) {
            this.width = width;
        }

        /**
         * The printed label is SplashListAd, not ListAd, so log lines for this type start with
         * that prefix.
         */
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
         * Orders ascending by sortNum, which is the order Collections.sort gives adList. For
         * example, sortNum 2 against 5 gives -3, so the entry with 2 comes first. Equal numbers
         * give 0, and since that sort is stable, those entries keep their JSON order.
         */
        @Override
        public int compareTo(ListAd o) {
            // A null argument returns 1, so this object ranks after null.
            if (o == null) return 1;
            // The sign is correct while the difference fits in an int, as it does for any pair of
            // non-negative sortNum values.
            return sortNum - o.sortNum;
        }

    }

    @Keep
    public static final class InnerListAd implements BaseData, Comparable<InnerListAd> {

        //广告来源
        private String source;

        /**
         * 广告名称
         */
        @SerializedName("advertName")
        private String name;

        /**
         * 排序数字
         */
        @SerializedName("sortNum")
        private int sortNum;

        //在线图片地址
        @SerializedName("imgUrl")
        private String img;

        //显示内容
        @SerializedName("title")
        private String title;

        //跳转地址
        @SerializedName("linkUrl")
        private String url;

        /**
         * 跳转类型。
         * deep_link:打开扩展浏览器
         * webview：打开内置h5页面
         */
        @SerializedName("type")
        private String type;

        //分享内容描述
        @SerializedName("shareDesc")
        private String desc;

        public final String getDesc() {
            return desc;
        }

        public final String getImg() {
            return img;
        }

        public final String getName() {
            return name;
        }

        public final int getSortNum() {
            return sortNum;
        }

        public final String getSource() {
            return source;
        }

        public final String getTitle() {
            return title;
        }

        /**
         * Returns the raw type string. Nothing here checks it against the documented values, so
         * other strings pass through unchanged.
         */
        public final String getType() {
            return type;
        }

        public final String getUrl() {
            return url;
        }

        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final void setImg(String img) {
            this.img = img;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        /**
         * Quotes only source and name; the other strings print bare.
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
         * Same ascending sortNum order and null handling as ListAd.compareTo.
         */
        @Override
        public int compareTo(ADDataBean.InnerListAd o) {
            if (o == null) return 1;
            // Example: sortNum 4 against 1 gives 3, so this entry sorts after the other.
            return sortNum - o.sortNum;
        }
    }

    public final String getAdvertName() {
        return advertName;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppStoreId() {
        return appStoreId;
    }

    public final String getAppStoreName() {
        return appStoreName;
    }

    public final String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the flag as a string, so test it with equals against "1" rather than as a number.
     */
    public final String getDeleted() {
        return deleted;
    }

    public final String getId() {
        return id;
    }

    /**
     * Returns the ad content as unparsed JSON text, so a caller that needs objects has to parse
     * it.
     */
    public final String getJsonData() {
        return jsonData;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    public final void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAppStoreId(String appStoreId) {
        this.appStoreId = appStoreId;
    }

    public final void setAppStoreName(String appStoreName) {
        this.appStoreName = appStoreName;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints jsonData in full, so one log line can carry the whole ad content.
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
}
