/*
 * Connects the refresh layout's pull gestures to the fragment's presenter. Pulling down requests
 * the channel with refresh true, so rows are replaced; pulling up requests it with false, so rows
 * are appended.
 */
package lib.shell.core.news;

import androidx.annotation.NonNull;

import com.jalladex.adshell.newapi.NewsListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulling down reloads the channel's news; pulling up at the end loads more.
 */
public class NewsRefreshListener implements OnRefreshLoadMoreListener {
    public final NewsListFragment fragment;

    public NewsRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a presenter nothing is requested, and the gesture is not closed here.
        if (fragment.presenter != null) {
            fragment.presenter.requestNews(fragment.channelId, true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (fragment.presenter != null) {
            fragment.presenter.requestNews(fragment.channelId, false);
        }
    }
}
