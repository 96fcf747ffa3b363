package lib.ads.impl.news.source;

import android.content.Context;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

import java.util.List;

/**
 * The news of one ad place. This version has no news feed behind its places, so a load reports
 * failure and the list shows its retry view; a feed for a place overrides loadNews.
 */
public class NewsDataSource {
    public final Context context;
    public final String placeId;

    public NewsDataSource(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void loadNews(String channelId, boolean refresh, Callback callback) {
        callback.onNewsLoadFailed(refresh);
    }

    public interface Callback {
        void onNewsLoaded(List<IYYNewsModel> news, boolean refresh);

        void onNewsLoadFailed(boolean refresh);
    }
}
