/*
 * Wraps one IBasicCPUData item so a news adapter can read it through IYYNewsModel. Each getter
 * checks the wrapped item for null and then derives a value. An item type of "ad" picks the ad
 * codes. Otherwise the image lists decide both the layout code and the image URLs, in the same
 * order of precedence, so layout and images agree. Update times become relative phrases such as
 * minutes or days ago, and the ad view and ad list members hold nothing.
 */
package com.dorromex.ad.newapi.baidu.bean;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.jalladex.adshell.http.AdBean;
import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaiDuNewsProxyBean implements IYYNewsModel {

    /**
     * May be null, in which case every getter returns a fixed fallback instead of touching it.
     */
    public IBasicCPUData basicCPUData;

    public BaiDuNewsProxyBean(IBasicCPUData basicCPUData) {
        this.basicCPUData = basicCPUData;
    }


    /**
     * 转化更新时间的方法
     */
    private String getTransformedDateString(String str) {
        String strRes;
        try {
            // Only text in the year-month-day hour:minute pattern parses; anything else throws,
            // and the catch below returns the input unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date date = sdf.parse(str);
            if (date == null) {
                return str;
            }
            long time = date.getTime();
            long currentTime = System.currentTimeMillis();
            // A time in the future is shown as given rather than as a negative age.
            if (currentTime < time) {
                return str;
            }
            // Seconds elapsed; each branch divides by the largest unit passed and truncates, so
            // 7500 seconds gives 7500 / 3600 = 2 and the text 2小时前.
            long delta = (currentTime - time) / 1000;
            if (delta < TIME_SECOND_MINUTE) {
                strRes = "刚刚";
            } else if (delta < TIME_SECOND_HOUR) {
                strRes = (int) (delta / TIME_SECOND_MINUTE) + "分钟前";
            } else if (delta < TIME_SECOND_DAY) {
                strRes = (int) (delta / TIME_SECOND_HOUR) + "小时前";
            } else if (delta < TIME_SECOND_MONTH) {
                strRes = (int) (delta / TIME_SECOND_DAY) + "天前";
            } else if (delta < TIME_SECOND_YEAR) {
                strRes = (int) (delta / TIME_SECOND_MONTH) + "月前";
            } else {
                strRes = (int) (delta / TIME_SECOND_YEAR) + "年前";
            }
        } catch (Throwable e) {
            strRes = str;
        }
        return strRes;
    }

    public static final long TIME_SECOND_MINUTE = 60;
    public static final long TIME_SECOND_HOUR = TIME_SECOND_MINUTE * 60;
    public static final long TIME_SECOND_DAY = TIME_SECOND_HOUR * 24;
    /**
     * Months count as 30 days and years as 365, so an age of 362 days stays under a year and shows
     * as 362 / 30 = 12 months.
     */
    public static final long TIME_SECOND_MONTH = TIME_SECOND_DAY * 30;
    public static final long TIME_SECOND_YEAR = TIME_SECOND_DAY * 365;


    @Override
    public int getYYNewsType() {
        if (basicCPUData != null) {
            String type = basicCPUData.getType();
            if (type != null) {
                // Matched ignoring case; ad items get news type 3 and everything else 0.
                if ("ad".equalsIgnoreCase(type)) {//广告类
                    return 3;
                }
            }
        }
        return 0;
    }

    @Override
    public int getYYItemType() {

        if (basicCPUData != null) {
            String type = basicCPUData.getType();
            if (type != null) {
                if ("ad".equalsIgnoreCase(type)) {//广告类
                    return 2001;
                }
            }

            List<String> imageUrls = basicCPUData.getImageUrls();//大图
            List<String> smallImageUrls = basicCPUData.getSmallImageUrls();//小图

            // Three or more small images win over a large image, and getYYImageUrls repeats this
            // order.
            if (smallImageUrls != null && smallImageUrls.size() > 2) {//3张小图
                return 1004;
            } else if (imageUrls != null && imageUrls.size() > 0) {//一张大图
                return 1005;
            } else {//不带图
                return 1006;
            }
        }

        // With no wrapped item, the large-image layout is assumed.
        return 1005;
    }

    @Override
    public String getYYSource() {
        if (basicCPUData != null) {
            // Unlike the type checks above, this comparison is case-sensitive; ads show the brand
            // name, or the fixed label when it is empty, and other items show the author.
            if (TextUtils.equals("ad", basicCPUData.getType())) {
                String brandName = basicCPUData.getBrandName();
                if (!TextUtils.isEmpty(brandName)) {
                    return brandName;
                } else {
                    return "精选推荐";
                }
            }
            return basicCPUData.getAuthor();
        }

        return "";
    }

    @Override
    public String getYYPublishTime() {
        if (basicCPUData != null) {
            String updateTime = basicCPUData.getUpdateTime();
            // Relative time text from the update time, or the raw value when it cannot be
            // converted.
            return getTransformedDateString(updateTime);
        }

        return "";
    }

    @Override
    public String getYYTitle() {
        if (basicCPUData != null) {
            return basicCPUData.getTitle();
        }
        return "";
    }

    @Override
    public void handlerClick(View view) {
        if (null != basicCPUData) {
            // The SDK handles the click on the given view itself.
            basicCPUData.handleClick(view);
        }

    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void setAdView(View adView) {
    }

    @Override
    public List<AdBean.AdSource> getAdList() {
        return null;
    }

    @Override
    public List<String> getYYImageUrls() {

        if (basicCPUData != null) {
            List<String> imageUrls = basicCPUData.getImageUrls();//大图
            List<String> smallImageUrls = basicCPUData.getSmallImageUrls();//小图

            if (smallImageUrls != null && smallImageUrls.size() > 2) {//3张小图
                return smallImageUrls;
            } else if (imageUrls != null && imageUrls.size() > 0) {//一张大图
                return imageUrls;
            } else {//不带图
                // With no image lists, this is the thumbnail alone, or an empty list when there is
                // none.
                List<String> urls = new ArrayList<>();
                String thumbUrl = basicCPUData.getThumbUrl();
                if (thumbUrl != null) {
                    urls.add(thumbUrl);
                }

                return urls;
            }
        }

        // Null rather than an empty list when nothing is wrapped.
        return null;
    }
}
