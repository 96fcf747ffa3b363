/*
 * Contract for one feed row. getYYItemType picks the adapter's holder, and getYYNewsType is
 * compared with NEWS_TYPE_AD for the ad mark. The text and image getters feed the common holders,
 * and the ad members serve NewsAdViewHolder.
 */
package com.jalladex.adshell.newapi.adapter.model;

import android.view.View;

import com.jalladex.adshell.http.AdBean;
import com.dorromex.baselib.INoProguard;

import java.util.List;

public interface IYYNewsModel extends INoProguard {

    public static final int NEWS_TYPE_NEWS = 1;
    public static final int NEWS_TYPE_VIDEO  = 2;
    public static final int NEWS_TYPE_AD  = 3;

    public int getYYNewsType();
    public int getYYItemType();

    public String getYYTitle();
    public String getYYPublishTime();
    public String getYYSource();
    public List<String> getYYImageUrls();

    public View getAdView();
    public void setAdView(View adView);
    public List<AdBean.AdSource> getAdList();
    public void handlerClick(View view);

}
