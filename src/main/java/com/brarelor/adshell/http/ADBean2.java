/*
 * Gson-mapped model of an advert configuration response, held as four lists: inner adverts,
 * function entries, info sources and outer advert slots. Each nested bean only holds values. Gson
 * fills each field from the key named in its @SerializedName, so a JSON key that does not match
 * leaves the field at null or zero. Each outer slot carries its own adList of placements, and
 * these implement Comparable so a list of them can be sorted by priority. Getters return the
 * stored list references themselves, so a caller that changes a returned list changes the bean's
 * state.
 */
package com.brarelor.adshell.http;

import com.google.gson.annotations.SerializedName;
import com.dorromex.baselib.base.bean.BaseBean;

import java.util.List;

@Deprecated
public class ADBean2 extends BaseBean {
    /**
     * The JSON key "innerAdvert" fills this field. Both this field and ce hold InnerAdvertBean
     * entries, so inner adverts and function entries share one shape.
     */
    @SerializedName("innerAdvert")
    private List<InnerAdvertBean> inner;
    /**
     * Mapped from the "funcs" key. Gson leaves it null when the response has no such key, so
     * callers must check for null before iterating.
     */
    @SerializedName("funcs")
    private List<InnerAdvertBean> ce;
    /**
     * Info sources from the "info" key, each with its own list of channels.
     */
    @SerializedName("info")
    private List<InfoBean> info;
    /**
     * Outer advert slots from the "outAdvert" key; each slot carries its own placement list.
     */
    @SerializedName("outAdvert")
    private List<OutAdvertBean> out;

    public List<InnerAdvertBean> getCe() {
        return ce;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public List<InnerAdvertBean> getInner() {
        return inner;
    }

    public List<OutAdvertBean> getOut() {
        return out;
    }

    public void setCe(List<InnerAdvertBean> ce) {
        this.ce = ce;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setInner(List<InnerAdvertBean> inner) {
        this.inner = inner;
    }

    public void setOut(List<OutAdvertBean> out) {
        this.out = out;
    }

    /**
     * One info source: a sort number, a display name, a code and its channel resources. The JSON
     * key is "resources", while the field is named resource.
     */
    @Deprecated
    public static class InfoBean extends BaseBean {
        @SerializedName("sortNo")
        private int sortNo;
        @SerializedName("fromName")
        private String fromName;
        @SerializedName("fromCode")
        private String fromCode;
        @SerializedName("resources")
        private List<InfoChannelBean> resource;

        public String getFromCode() {
            return fromCode;
        }

        public String getFromName() {
            return fromName;
        }

        public List<InfoChannelBean> getResource() {
            return resource;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public void setResource(List<InfoChannelBean> resource) {
            this.resource = resource;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }
    }

    /**
     * A single channel within an info source. Its fields are public, so code can read them
     * directly as well as through the getters.
     */
    @Deprecated
    public static class InfoChannelBean extends BaseBean {
        @SerializedName("resCode")
        public String resCode;
        @SerializedName("resName")
        public String resName;

        /**
         * Takes the name first and the code second, the reverse of the field order. Swapping the
         * arguments stores each value in the other field.
         */
        public InfoChannelBean(String resName, String resCode) {
            this.resCode = resCode;
            this.resName = resName;
        }

        public String getResCode() {
            return resCode;
        }

        public String getResName() {
            return resName;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }
    }

    /**
     * One inner advert entry. Two JSON keys differ from the field names: "deepLink" fills deeplink
     * and "btText" fills buttonTxt. Renaming a key in the response therefore needs a matching
     * change to the annotation.
     */
    @Deprecated
    public static class InnerAdvertBean extends BaseBean {
        @SerializedName("desc")
        private String desc;
        @SerializedName("url")
        private String url;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("deepLink")
        private String deeplink;
        @SerializedName("btText")
        private String buttonTxt;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;

        public String getButtonTxt() {
            return buttonTxt;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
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

        public void setButtonTxt(String buttonTxt) {
            this.buttonTxt = buttonTxt;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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
    }

    /**
     * One outer advert slot: a region (province, city), a type, a display count, an interval and
     * the placements to try. Int fields absent from the JSON stay at zero.
     */
    @Deprecated
    public static class OutAdvertBean extends BaseBean {
        @SerializedName("showNum")
        private int showNum;
        @SerializedName("city")
        private String city;
        @SerializedName("intervalTime")
        private int intervalTime;
        @SerializedName("adList")
        private List<OutADListBean> adList;
        @SerializedName("type")
        private String type;
        @SerializedName("province")
        private String province;

        public List<OutADListBean> getAdList() {
            return adList;
        }

        public String getCity() {
            return city;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public String getProvince() {
            return province;
        }

        public int getShowNum() {
            return showNum;
        }

        public String getType() {
            return type;
        }

        public void setAdList(List<OutADListBean> adList) {
            this.adList = adList;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One placement inside an outer slot; the key "adSource" maps to source. Ordering by priority
     * lets a list of these be sorted with Collections.sort.
     */
    @Deprecated
    public static class OutADListBean extends BaseBean implements Comparable<OutADListBean> {
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
        @SerializedName("sdkPlaceId")
        private String sdkPlaceId;
        @SerializedName("adSource")
        private String source;
        @SerializedName("priority")
        private int priority;

        public int getHeight() {
            return height;
        }

        public int getPriority() {
            return priority;
        }

        public String getSdkPlaceId() {
            return sdkPlaceId;
        }

        public String getSource() {
            return source;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setSdkPlaceId(String sdkPlaceId) {
            this.sdkPlaceId = sdkPlaceId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Builds a one-line summary of all five fields for logging.
         */
        @Override
        public String toString() {
            return "OutADListBean{" +
                    "source='" + source + '\'' +
                    ", height=" + height +
                    ", width=" + width +
                    ", priority=" + priority +
                    ", sdkPlaceId='" + sdkPlaceId + '\'' +
                    '}';
        }

        /**
         * Orders ascending by priority. For priorities 3 and 5 the result is 3 - 5 = -2, so the
         * priority-3 entry sorts first. Equal priorities give 0, and a stable sort such as
         * Collections.sort keeps such entries in their existing order.
         */
        @Override
        public int compareTo(OutADListBean o) {
            // A null argument returns 1 instead of throwing, so this entry counts as greater than
            // null.
            if (o == null) {
                return 1;
            }
            return priority - o.getPriority();
        }
    }
}
