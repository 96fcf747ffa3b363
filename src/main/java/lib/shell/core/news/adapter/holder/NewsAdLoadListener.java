package lib.shell.core.news.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsAdViewHolder;

import lib.shell.core.ad.TemplateAd;

/**
 * Puts a loaded ad into its news row and keeps it with the news item, so the row shows it again
 * when rebound.
 */
public class NewsAdLoadListener implements TemplateAd.LoadListener {
    public final NewsAdViewHolder holder;
    public final IYYNewsModel model;

    public NewsAdLoadListener(NewsAdViewHolder holder, IYYNewsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onAdLoaded(View adView) {
        model.setAdView(adView);
        // a row rebound to another item meanwhile keeps that item's ad
        if (holder.model != model) {
            return;
        }
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);
    }

    @Override
    public void onAdFailed() {
        if (holder.model != model) {
            return;
        }
        holder.adContainer.removeAllViews();
    }
}
