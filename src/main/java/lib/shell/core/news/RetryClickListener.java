/*
 * Reloads the channel when the error view's retry button is tapped: the refresh layout plays its
 * refresh animation, and the presenter's refresh answer closes it.
 */
package lib.shell.core.news;

import android.view.View;

import com.jalladex.adshell.newapi.NewsListFragment;

/**
 * The retry button of the error view reloads the channel's news.
 */
public class RetryClickListener implements View.OnClickListener {
    public final NewsListFragment fragment;

    public RetryClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshLayout.autoRefreshAnimationOnly();
        if (fragment.presenter != null) {
            fragment.presenter.requestNews(fragment.channelId, true);
        }
    }
}
