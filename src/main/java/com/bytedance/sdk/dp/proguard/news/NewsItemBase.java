/*
 * Holds the per-row context that the adapter's factory injects into each news holder: category
 * name, click listener, widget params and ad slot. Subclasses and their callbacks read these
 * public fields directly.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.HashMap;
import java.util.Map;

import app.storage.AppContext;

import app.support.DisplayUtils;

import ad.AdSlot;

import multitype.BaseItemHolder;

public abstract class NewsItemBase<T> extends BaseItemHolder<T> {
    public String categoryName;
    public NewsAdapter.NewsItemClickListener clickListener;
    public DPWidgetNewsParams params;
    public AdSlot adSlot;

    public NewsItemBase(T item) {
        super(item);
    }

    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    public void setClickListener(NewsAdapter.NewsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setAdSlot(AdSlot adSlot) {
        // When no slot is given, a default list-ad slot is built from params and the category
        // name, so setParams and setCategoryName must run first; if params are also null, adSlot
        // stays null. The width is the screen width in dp minus padding on both sides. For
        // example, a 360 dp screen with mPadding 16 gives 328. Height is passed as 0.
        if (adSlot == null && (this.params != null)) {
            Map<String, Object> otherMap = new HashMap<>();
            otherMap.put("end_type", this.params.mIsOutside ? "outside" : "inside");
            this.adSlot = AdSlot.create(this.params.mScene)
                    .setCodeId(this.params.mNewsListAdCodeId)
                    .setExtras(otherMap)
                    .setRequestId(this.params.hashCode())
                    .setCategory(this.categoryName)
                    .setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())) - this.params.mPadding * 2)
                    .setHeight(0);
        } else {
            this.adSlot = adSlot;
        }
    }
}
