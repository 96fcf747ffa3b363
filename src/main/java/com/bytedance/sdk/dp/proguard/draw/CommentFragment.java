package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.core.web.DPWebView;
import com.bytedance.sdk.dp.proguard.draw.DrawCommentFragment;

import app.feed.FeedItem;
import base.BaseFragment;

/**
 * The reply page of one comment, opened over the comment panel: it loads the reply url into a web
 * view and tells its listener when it opens and closes.
 */
public class CommentFragment extends BaseFragment {
    private final Activity activity;
    private final FeedItem item;
    private final String itemId;
    private final String url;
    private final int replyCount;
    private String groupId;
    private DrawCommentFragment.CommentListener listener;
    private FragmentManager manager;
    private android.app.FragmentManager managerCompat;

    private CommentFragment(Activity activity, FeedItem item, String itemId, String url, int replyCount) {
        this.activity = activity;
        this.item = item;
        this.itemId = itemId;
        this.url = url;
        this.replyCount = replyCount;
    }

    public static CommentFragment create(Activity activity, FeedItem item, String itemId, String url, int replyCount) {
        return new CommentFragment(activity, item, itemId, url, replyCount);
    }

    public CommentFragment setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /** Makes the page's fragment. */
    public CommentFragment init() {
        getFragment();
        return this;
    }

    public CommentFragment setCommentListener(DrawCommentFragment.CommentListener listener) {
        this.listener = listener;
        return this;
    }

    /** Adds the page to the container, through the manager of the host's fragment kind. */
    public void show(FragmentManager manager, android.app.FragmentManager managerCompat, int containerId) {
        this.manager = manager;
        this.managerCompat = managerCompat;
        if (manager != null) {
            manager.beginTransaction().add(containerId, getFragment()).commitAllowingStateLoss();
        } else if (managerCompat != null) {
            // the host has framework fragments: the unadded androidx one from init gives way
            supportFragment = null;
            usePlatformFragment();
            managerCompat.beginTransaction().add(containerId, getFragment2()).commitAllowingStateLoss();
        }
    }

    public void close() {
        if (manager != null && supportFragment != null) {
            manager.beginTransaction().remove(supportFragment).commitAllowingStateLoss();
        }
        if (managerCompat != null && platformFragment != null) {
            managerCompat.beginTransaction().remove(platformFragment).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onCommentClosed(this);
        }
    }

    @Override
    public Object getLayoutRes() {
        return new DPWebView(activity);
    }

    @Override
    public void initView(View rootView) {
        if (url != null) {
            ((DPWebView) rootView).loadUrl(url);
        }
    }

    @Override
    public void loadContent() {
        if (listener != null) {
            listener.onCommentOpened(this);
        }
    }
}
