/*
 * Requests a channel's news from dataSource and writes the answer into the view, which must be a
 * NewsListFragment because both callbacks cast it to one. Afterwards the refresh or load-more
 * gesture is closed with its outcome and the error view is updated.
 */
package lib.shell.core.news;

import com.jalladex.adshell.newapi.NewsListFragment;
import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

import java.util.List;

import lib.ads.impl.news.source.NewsDataSource;

/**
 * Asks the data source for a channel's news and shows the answer in the list: a refresh replaces
 * the rows, a load-more appends them; either way the pull gesture ends and the error view follows
 * whether the list is empty.
 */
public class NewsListPresenter {
    public final INewsListView view;
    public final String placeId;
    public NewsDataSource dataSource;

    public NewsListPresenter(INewsListView view, String placeId) {
        this.view = view;
        this.placeId = placeId;
    }

    public void requestNews(String channelId, boolean refresh) {
        // Nothing is requested until dataSource is set, and in that case the gesture is not closed
        // here.
        if (dataSource == null) {
            return;
        }
        dataSource.loadNews(channelId, refresh, new NewsDataSource.Callback() {
            @Override
            public void onNewsLoaded(List<IYYNewsModel> news, boolean isRefresh) {
                NewsListFragment fragment = (NewsListFragment) view;
                if (fragment.adapter != null) {
                    if (isRefresh) {
                        // A refresh hands the list to setData as it comes; only load-more skips
                        // null or empty answers.
                        fragment.adapter.setData(news);
                    } else if (news != null && !news.isEmpty()) {
                        // The count is taken before adding, so 10 rows plus 5 new items announce
                        // positions 10 to 14 as inserted.
                        int start = fragment.adapter.getItemCount();
                        fragment.adapter.dataList.addAll(news);
                        fragment.adapter.notifyItemRangeInserted(start, news.size());
                    }
                }
                finish(fragment, isRefresh, true);
            }

            @Override
            public void onNewsLoadFailed(boolean isRefresh) {
                finish((NewsListFragment) view, isRefresh, false);
            }
        });
    }

    private void finish(NewsListFragment fragment, boolean refresh, boolean success) {
        if (fragment.refreshLayout != null) {
            // The flag chosen at request time picks which gesture to close; success false ends it
            // as failed.
            if (refresh) {
                fragment.refreshLayout.finishRefresh(success);
            } else {
                fragment.refreshLayout.finishLoadMore(success);
            }
        }
        if (fragment.errorLayout != null) {
            fragment.updateErrorVisibility();
        }
    }
}
