/*
 * Describes the ad configuration a server returns as JSON, which Gson maps onto plain public
 * fields through the @SerializedName keys. The root holds a list of ad places. Each place carries
 * its own list of ad sources, a display type, a refresh interval and, for news placements, a
 * column configuration. That configuration pairs channels with ads inserted at given positions in
 * the news stream. Ad sources sort by ascending priority through compareTo, and each can carry
 * default third-party place ids and operation copy entries. Apart from that ordering, the classes
 * only store values: getters and setters read and write the same public fields without checks.
 */
package com.jalladex.adshell.http;

import com.dorromex.baselib.base.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <广告数据>
 * <广告数据>
 */
public class AdBean extends BaseBean {
    /**广告位列表*/
    @SerializedName("ad_place_list")
    public List<AdPlace> adPlaces;

    /**
     * Returns the parsed list as is, so it is null when the JSON has no ad_place_list key rather
     * than an empty list.
     */
    public List<AdPlace> getAdPlaces() {
        return adPlaces;
    }

    public void setAdPlaces(List<AdPlace> adPlaces) {
        this.adPlaces = adPlaces;
    }

    /**
     * One ad slot: newsType is compared against the two constants below, and type, adList and
     * newsConfigs together describe what the slot shows.
     */
    public static class AdPlace extends BaseBean {
        /**
         * Possible values of newsType; nothing in this class checks that a parsed value is one of
         * them.
         */
        public static final String NEWS_TYPE_BAIDU = "baidu";// 百度新闻流
        public static final String NEWS_TYPE_DORROMEX = "dorromex";// 自有新闻流
        /** 广告位置id */
        @SerializedName("place_id")
        public String placeId;
        /** 新闻广告类型 */
        @SerializedName("news_type")
        public String newsType;
        /** 广告展示类型 */
        @SerializedName("type")
        public String type;
        /** 广告间隔时间, 允许配置小数*/
        @SerializedName("interval_time")
        public float intervalTime;
        /** 广告位下的广告列表 */
        @SerializedName("ad_list")
        public List<AdSource> adList;
        /**新闻栏目配置*/
        @SerializedName("news_config")
        public NewsConfigs newsConfigs;

        /**
         * Null unless the JSON for this place includes news_config, so callers reading channels or
         * news ads must check it first.
         */
        public NewsConfigs getNewsConfigs() {
            return newsConfigs;
        }

        public void setNewsConfigs(NewsConfigs newsConfigs) {
            this.newsConfigs = newsConfigs;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        /**
         * A float so fractional intervals such as 1.5 parse without loss; when interval_time is
         * absent the field keeps its default of 0.
         */
        public float getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(float intervalTime) {
            this.intervalTime = intervalTime;
        }

        /**
         * Entries are AdSource objects in JSON order; sorting them with Collections.sort uses
         * AdSource.compareTo, putting lower priority numbers first.
         */
        public List<AdSource> getAdList() {
            return adList;
        }

        public void setAdList(List<AdSource> adList) {
            this.adList = adList;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 新闻栏目
     */
    public static class Channel extends BaseBean {
        /**栏目名称*/
        @SerializedName("title")
        public String title;
        /**栏目id*/
        @SerializedName("channel_id")
        public String channelId;

        /**
         * Declaring the two-argument constructor removes the implicit default one, so this empty
         * constructor keeps a no-argument way to build a Channel.
         */
        public Channel(){}
        /**
         * Stores both values without checks; null title or id is accepted.
         */
        public Channel(String title, String channelId){
            this.title = title;
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * An ad group for the news stream: adList is the candidate ads and index marks where in the
     * stream they go.
     */
    public static class NewsAd extends BaseBean {
        /**广告列表*/
        @SerializedName("ad_list")
        public List<AdSource> adList;
        /**广告出现位置*/
        @SerializedName("index")
        public int index;

        public List<AdSource> getAdList() {
            return adList;
        }

        public void setAdList(List<AdSource> adList) {
            this.adList = adList;
        }

        /**
         * Defaults to 0 when the JSON omits index, so a missing key reads the same as position 0.
         */
        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * 新闻栏目配置
     */
    public static class NewsConfigs extends BaseBean {
        /**栏目列表*/
        @SerializedName("channel_list")
        public List<Channel> channelList;
        /**新闻流中广告信息*/
        @SerializedName("news_ad")
        public List<NewsAd> newsAd;

        /**
         * Channels keep the order they appear in channel_list; null if the key is absent.
         */
        public List<Channel> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        /**
         * Each NewsAd names its own position, so the list order need not match stream order.
         */
        public List<NewsAd> getNewsAd() {
            return newsAd;
        }

        public void setNewsAd(List<NewsAd> newsAd) {
            this.newsAd = newsAd;
        }
    }

    /** 单个广告的配置信息 */
    public static class AdSource extends BaseBean implements Comparable<AdSource> {
        /**广告优先级, 数字越小排序越靠前 */
        @SerializedName("priority")
        public int priority;
        /** 广告来源id */
        @SerializedName("ad_source")
        public String adSource;
        /** 广告第三方的广告位id */
        @SerializedName("sdk_place_id")
        public String sdkPlaceId;
        /** 广告第三方默认的广告位id */
        @SerializedName("sdk_d_place_id")
        public SdkDefaultPlaceId sdkDefaultPlaceId;
        /** 广告宽 */
        @SerializedName("width")
        public int width;
        /** 广告高 */
        @SerializedName("height")
        public int height;
        /**文案运营配置字段*/
        @SerializedName("operation_list")
        public List<OperationData> operationData;

        /**
         * Null when operation_list is absent; the entries hold display copy such as title, link
         * and button text.
         */
        public List<OperationData> getOperationData() {
            return operationData;
        }

        public void setOperationData(List<OperationData> operationData) {
            this.operationData = operationData;
        }

        /**
         * Orders sources by priority ascending: with this.priority 2 and ad.priority 5 the result
         * is 2 - 5 = -3, so this source sorts first, and equal priorities give 0.
         */
        @Override
        public int compareTo(AdSource ad) {
            // A null argument yields 1, meaning this source counts as greater than null.
            if (ad == null) {
                return 1;
            } else {
                return this.priority - ad.getPriority();
            }
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getAdSource() {
            return adSource;
        }

        /**
         * Holds fallback place ids keyed by the JSON names csj and gdt, separate from sdkPlaceId;
         * null when sdk_d_place_id is missing.
         */
        public SdkDefaultPlaceId getSdkDefaultPlaceId() {
            return sdkDefaultPlaceId;
        }

        public void setSdkDefaultPlaceId(SdkDefaultPlaceId sdkDefaultPlaceId) {
            this.sdkDefaultPlaceId = sdkDefaultPlaceId;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public String getSdkPlaceId() {
            return sdkPlaceId;
        }

        public void setSdkPlaceId(String sdkPlaceId) {
            this.sdkPlaceId = sdkPlaceId;
        }

        /**
         * Width and height are plain ints from the JSON and read 0 when the keys are absent.
         */
        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * 广告默认的广告位id
     */
    public static class SdkDefaultPlaceId extends BaseBean {
        /**穿山甲的广告位id*/
        @SerializedName("csj")
        public String csjPlaceId;
        /**广点通的广告位id*/
        @SerializedName("gdt")
        public String gdtPlaceId;

        /**
         * Maps the JSON key csj; null if the server sends no value.
         */
        public String getCsjPlaceId() {
            return csjPlaceId;
        }

        public void setCsjPlaceId(String csjPlaceId) {
            this.csjPlaceId = csjPlaceId;
        }

        /**
         * Maps the JSON key gdt; null if the server sends no value.
         */
        public String getGdtPlaceId() {
            return gdtPlaceId;
        }

        public void setGdtPlaceId(String gdtPlaceId) {
            this.gdtPlaceId = gdtPlaceId;
        }
    }

    /**
     * 运营数据
     */
    public static class OperationData extends BaseBean {
        /**标题*/
        @SerializedName("title")
        public String title;
        /**描述*/
        @SerializedName("desc")
        public String desc;
        /**多用途文本*/
        @SerializedName("type")
        public String type;
        /**url地址*/
        @SerializedName("url")
        public String url;
        /**Deeplink地址*/
        @SerializedName("deeplink")
        public String deeplink;
        /**图标地址*/
        @SerializedName("img_url")
        public String imgUrl;
        /**按钮文案*/
        @SerializedName("button_text")
        public String buttonTxt;

        /**
         * Every OperationData field is a String read straight from its JSON key, so each getter
         * returns null for a missing key.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * The type text is not limited to a fixed set of values here; its meaning is left to the
         * code that reads it.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Maps the JSON key button_text, although the field and accessors use the shorter name
         * buttonTxt.
         */
        public String getButtonTxt() {
            return buttonTxt;
        }

        public void setButtonTxt(String buttonTxt) {
            this.buttonTxt = buttonTxt;
        }
    }
}
