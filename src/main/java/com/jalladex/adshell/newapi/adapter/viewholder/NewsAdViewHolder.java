/*
 * Binds ad rows by placing an ad view in adContainer. If the item already holds a view from
 * getAdView, that view is moved into the container. Otherwise a DefaultAdLoader's template ad
 * loads into the container, with a NewsAdLoadListener that is given this holder and the item.
 */
package com.jalladex.adshell.newapi.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.jalladex.adshell.http.AdBean;
import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

import lib.ads.impl.DefaultAdLoader;
import lib.sdk.util.tools.CommonUtils;
import lib.shell.core.AdLoader;
import lib.shell.core.AdManager;
import lib.shell.core.AdProvider;
import lib.shell.core.R;
import lib.shell.core.ad.AdParams;
import lib.shell.core.ad.TemplateAd;
import lib.shell.core.news.adapter.holder.NewsAdLoadListener;

import java.util.List;

public class NewsAdViewHolder extends BaseNewsViewHolder {
    public FrameLayout adContainer;
    public AdLoader adLoader;
    public RelativeLayout adParent;
    /** The item the row shows now. */
    public IYYNewsModel model;

    public NewsAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
        adParent = itemView.findViewById(R.id.rel_ad_parent);
    }

    @Override
    public void bindData(IYYNewsModel newsModel, int position) {
        loadAd(newsModel);
    }

    public void loadAd(final IYYNewsModel model) {
        // A null item returns early and leaves the container's previous content in place.
        if (model == null) {
            return;
        }
        this.model = model;

        //清空容器加载广告
        adContainer.removeAllViews();

        View adView = model.getAdView();
        if (adView == null) {
            AdProvider adProvider = AdManager.getInstance().adFactory;
            // A new loader is created on each bind without a cached view, and only when AdManager
            // has an ad factory; with none, nothing loads and the container stays empty.
            adLoader = adProvider != null ? new DefaultAdLoader() : null;

            FrameLayout adContainer = this.adContainer;
            // pxToDp of the screen width minus 32, for example 360 gives 328; height 0 is passed
            // as it is.
            int adWidth = CommonUtils.pxToDp(itemView.getContext(), CommonUtils.getScreenWidth(itemView.getContext())) - 32;
            AdParams adParams = new AdParams();
            adParams.container = adContainer;
            adParams.width = adWidth;
            adParams.height = 0;
            adParams.extra = null;
            adParams.autoPlay = false;
            adParams.muted = false;
            AdLoader loader = adLoader;
            if (loader != null) {
                // Casts the row's context, so a non-Activity context throws ClassCastException
                // here. Loading is skipped while the activity is finishing.
                Activity activity = (Activity) itemView.getContext();
                List<AdBean.AdSource> adList = model.getAdList();
                NewsAdLoadListener listener = new NewsAdLoadListener(this, model);
                if (activity != null && !activity.isFinishing()) {
                    // 模板广告按需创建
                    if (loader.templateAd == null) {
                        loader.templateAd = loader.createAd("template");
                    }
                    TemplateAd templateAd = loader.templateAd;
                    if (templateAd != null) {
                        templateAd.loadAd(activity, adParams, adList, listener);
                    }
                }
            }
        } else {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the old parent is emptied first. This removes every child of that parent, not
            // only the ad view.
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeAllViews();
            }
            adContainer.addView(adView);
        }
    }
}
