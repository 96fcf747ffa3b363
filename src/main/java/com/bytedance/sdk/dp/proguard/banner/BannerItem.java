package com.bytedance.sdk.dp.proguard.banner;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.feed.FeedItem;

import data.BaseDataItem;

import config.DrawConfig;

import common.ReportHelper;

import report.EventReporter;

public class BannerItem extends BaseDataItem {
    public final DPWidgetBannerParams params;
    public final ReportHelper statistics;

    public BannerItem(FeedItem item, String source, DPWidgetBannerParams params) {
        super(item, source);
        this.params = params;
        statistics = new ReportHelper(null, this.source, "banner", null);
    }

    @Override
    public void enterDetail() {
        if (item == null) {
            return;
        }
        DPDrawPlayActivity.start(item, DrawConfig.getInstance().getCategory(), DrawConfig.getInstance().getTab(),
                params.mScene, params.mListener, params.mAdListener);
        EventReporter.reportClick("video_banner", params.mComponentPosition,params.mScene, item, null);
        statistics.reportClick(params.mScene);
    }
}
