/*
 * A news item that adds click handling to BaseDataItem. It keeps the widget params it was loaded
 * with and, on enterDetail, opens either the news detail page or the draw video player depending
 * on the feed's cell type. Its two open methods repeat NativeDataRouter's openNewsDetail and
 * openDrawVideo, so changes to one copy need to be matched in the other.
 */
package app.nativedata;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

import app.feed.FeedItem;
import app.support.Logger2;

public class NewsNativeData extends BaseDataItem {

    /**
     * May be null; openDrawVideoPage then falls back to empty ad ids, no listeners and no extra
     * map.
     */
    public final DPWidgetNewsParams newsParams;

    public NewsNativeData(FeedItem feed, String category, DPWidgetNewsParams newsParams) {
        super(feed, category);
        this.newsParams = newsParams;
    }

    public final void openDrawVideoPage(DPWidgetNewsParams params, FeedItem feed) {
        Logger2.log("NewsNativeData", "click native news draw video item, start draw video page");
        if (params == null) {
            DPDrawPlayActivity.o(feed, "", "",
                    "", null, null, 64, null);
        } else {
            Map<String, Object> extra = new HashMap<>();
            extra.put("end_type", params.mIsOutside ? "outside" : "inside");
            DPDrawPlayActivity.o(feed, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                    params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding,
                    extra);
        }
    }

    /**
     * Enter the news details page after importing data
     *
     * @param params  Common parameters
     * @param feed        News item information
     */
    public final void openNewsDetailPage(DPWidgetNewsParams params, FeedItem feed) {
        // Guards direct callers, since enterDetail already checks feed before calling.
        if (feed == null) {
            return;
        }
        Logger2.log("NewsNativeData", "click native news item, start news detail page");
        DPNewsDetailActivity.j(
                com.bytedance.sdk.dp.core.bunewsdetail.e_2.a().f(false, 0)
                        .e(feed).g(feed.getCategory()).c(params));
    }

    @Override
    public void enterDetail() {
        if (feed == null) {
            return;
        }
        // A cell type other than 0 or 49 leaves enterDetail with nothing to do.
        if (feed.getCellType() == 0) {
            //Common news, jump to details page
            openNewsDetailPage(newsParams, feed);
        } else if (feed.getCellType() == 49) {
            //Draw video, jump to Draw Video Play Page
            openDrawVideoPage(newsParams, feed);
        }
    }

}
