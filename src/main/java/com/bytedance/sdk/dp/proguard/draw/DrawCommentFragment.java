/*
 * Shows a web comment page for one feed item in a panel that slides in over the feed, with a
 * title, loading and error views and a close button. newInstance builds the page URL and
 * arguments, and the chained setters supply the item, ids, position and listener before initData
 * hands groupId, itemId and extras to the event logger. initView wires the views and, through
 * initWebView, a JS bridge whose messages open reply pages, store and read per-group boolean
 * states, and forward tracking events. Every close path (close button, outside tap, swipe, drag,
 * back press) ends in removeFragment, which reports the visit duration, removes the fragment by
 * tag and notifies the listener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.FeedApi;
import api.UrlUtils;
import app.feed.FeedItem;
import app.settings.SettingsManager;
import base.BaseFragment;
import draw.MultiValueStore;
import draw.RingtoneEventLogger;
import app.storage.AppContext;
import event.EventBuilder;
import jsbridge.JsBridge;
import jsbridge.JsBridgeListener;
import jsbridge.JsMessage;
import jsbridge.JsResponse;
import app.support.JsonUtils;
import app.support.Logger2;
import app.support.NetworkUtils;
import app.support.NumberFormatUtils;
import app.support.ToastUtils;
import webview.WebUtils;
import app.webview.events.ChromeEventAdapter;
import app.webview.events.ClientEventAdapter;
import app.webview.events.PageEventListener;
import webview.EventTracker;
import app.webview.settings.WebViewConfigurator;
import webview.WebViewUtils;

public class DrawCommentFragment extends BaseFragment {

    public JsBridge jsBridge;

    public interface CommentListener {

        void onCommentOpened(BaseFragment fragment);

        void onCommentClosed(BaseFragment fragment);
    }

    public DPDrawDragView dragView;
    public DPSwipeBackLayout swipeBackLayout;
    public DPWebView webView;
    public DPDmtLoadingLayout loadingLayout;
    public DPErrorView errorView;
    public TextView titleView;
    public ImageView closeView;

    public String url;
    public int commentCount;
    public long startTime;

    public String itemId;
    public FeedItem item;
    public int position;
    public int total;
    public String groupId;
    public boolean gestureEnabled = false;
    public CommentListener listener;
    public RingtoneEventLogger commentManager = new RingtoneEventLogger();
    public boolean scrolled = false;
    /**
     * Set on the first tap and never reset, so repeated taps on the close button or outside area
     * start the exit animation only once per instance.
     */
    public AtomicBoolean clicked = new AtomicBoolean(false);
    public CommentFragment commentFragment;
    public Map<String, Object> extras;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clicked.get()) {
                return;
            }
            clicked.set(true);
            animateOut();
        }
    };

    public PageEventListener webViewListener = new PageEventListener() {
        @Override
        public void onPageStarted(String url) {
            super.onPageStarted(url);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            loadingLayout.setVisibility(View.INVISIBLE);
            errorView.show(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(String url, int errorCode, String description) {
            super.onError(url, errorCode, description);
            Logger2.error("DrawCommentFragment", "comment load error: " + errorCode + ", " + description);
            // Only a failure of the comment page's own URL swaps in the error view. Errors for
            // other URLs are only logged.
            if (url != null && url.equals(DrawCommentFragment.this.url) && errorView != null) {
                loadingLayout.setVisibility(View.INVISIBLE);
                errorView.show(true);
            }
        }
    };

    public JsBridgeListener bridgeListener = new JsBridgeListener() {
        @Override
        public void onMessage(String method, JsMessage message) {
            if ("jumpToPage".equals(method)) {
                String pageName = JsonUtils.getString(message.params, "pageName");
                // Only the reply-detail page is handled; other page names are ignored. The reply
                // page is shown in the comment container, and its listener keeps a reference to it
                // so onBackPressed can close it first.
                if ("replyDetail".equals(pageName)){
                    String url = JsonUtils.getString(message.params, "url");
                    JSONObject pageMeta = JsonUtils.getJSONObject(message.params, "pageMeta");
                    int replyCount = JsonUtils.getInt(pageMeta, "replyCount");

                    CommentFragment.create(getActivity(), item, itemId, url, replyCount)
                            .setGroupId(groupId)
                            .init()
                            .setCommentListener(new CommentListener() {
                                @Override
                                public void onCommentOpened(BaseFragment fragment) {
                                    if(fragment instanceof CommentFragment){
                                        commentFragment = (CommentFragment) fragment;
                                    }
                                }

                                @Override
                                public void onCommentClosed(BaseFragment fragment) {
                                    if(commentFragment != null && fragment instanceof CommentFragment){
                                        commentFragment = null;
                                    }
                                }
                            })
                            .show(getFragmentManager(), getFragmentManagerCompat(), R.id.ttdp_draw_comment_container_layout);
                }
            } else if ("commentUpdateStatus".equals(method)) {
                // Each non-empty key is stored as a boolean under the current item's group id, so
                // setItem must have been called before the page sends this message.
                JSONObject params = message.params;
                if (params != null) {
                    Iterator<String> it = params.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        boolean value = JsonUtils.getBoolean(message.params, key);
                        MultiValueStore.getInstance().update(String.valueOf(item.getGroupId()), key, value);
                    }
                }
            } else if ("getDiggedCommentListFor".equals(method)) {
                // A missing gid passes null to getList. A null list still yields a reply with an
                // empty array, tagged with the caller's callbackId so the page can match it.
                String groupId = JsonUtils.getStringOrDefault(message.params, "gid", null);
                List<String> list = MultiValueStore.getInstance().getList(groupId);
                JSONArray array = new JSONArray();
                if (list != null) {
                    for (String id : list) {
                        array.put(id);
                    }
                }

                JsResponse.create()
                        .put("diggedCommentList", array)
                        .setCallbackId(message.callbackId)
                        .send(jsBridge);
            } else if ("trackEvent".equals(method)) {
                // Any tracking message hides the loading view, even one that is then dropped for
                // lacking params or an event name.
                loadingLayout.setVisibility(View.INVISIBLE);
                if (message.params == null) {
                    return;
                }
                String event = JsonUtils.getString(message.params, "event");
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                JSONObject message_params = JsonUtils.getJSONObject(message.params, "params");
                // Each key of the nested params object is copied onto the event, which also
                // carries the item id, group id and extras.
                EventBuilder builder = EventBuilder.create(itemId, event, groupId, extras);

                if (message_params != null && message_params.length() > 0) {
                    Iterator<String> keys = message_params.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = message_params.opt(key);
                        builder.put(key, value);
                    }
                }
                builder.send();
            }
        }

        @Override
        public void onReply(String method, JsMessage message) {

        }
    };

    public static DrawCommentFragment newInstance(boolean isSupport, int count, String url, long itemId, String groupId, Map<String, Object> extras) {
        // Without an explicit URL the default comment page of the item is used
        if (TextUtils.isEmpty(url)) {
            url = FeedApi.formatCommentUrl(groupId, itemId);
        }
        // The URL is wrapped whether it was given or built from groupId and itemId.
        url = UrlUtils.wrapUrl(url);
        DrawCommentFragment fragment = new DrawCommentFragment(extras);
        // Chooses which fragment type backs this page; removeFragment checks supportFragment
        // first, then platformFragment.
        if (isSupport) {
            fragment.getFragment();
        } else {
            fragment.usePlatformFragment();
        }
        Bundle args = new Bundle();
        // Read back in initData under the same keys.
        args.putInt("key_count", count);
        args.putString("key_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public DrawCommentFragment(Map<String, Object> extras) {
        this.extras = extras;
    }

    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_frag_draw_comment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Monotonic start time, used by removeFragment to compute how long the page was open.
        startTime = SystemClock.elapsedRealtime();
        if (getArguments() != null) {
            // Without arguments, commentCount stays 0 and url stays null.
            commentCount = getArguments().getInt("key_count");
            url = getArguments().getString("key_url");
        }
        commentManager.setup(groupId, itemId, extras);
    }

    @Override
    public void initView(View rootView) {
        // animateIn is called before any view lookup and skips the animation while rootView is
        // null.
        animateIn();
        dragView = (DPDrawDragView) findViewById(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findViewById(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findViewById(R.id.ttdp_draw_comment_web);
        loadingLayout = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_view);
        errorView = (DPErrorView) findViewById(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findViewById(R.id.ttdp_draw_comment_title);
        closeView = (ImageView) findViewById(R.id.ttdp_draw_comment_close);

        String title = this.getResources().getString(R.string.ttdp_str_comment_count,
                NumberFormatUtils.format(commentCount, 2));
        titleView.setText(title);

        // The swipe gesture is off unless gestureEnabled was set to true before this point.
        swipeBackLayout.setEnableGesture(gestureEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        // Swipe and drag close remove the fragment at once without the exit animation, unlike the
        // close button and outside tap.
        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onSwipeFinished() {
                removeFragment();
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollStateChange(int edgeFlag, float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
        dragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onDragClose() {
                removeFragment();
            }
        });
        closeView.setOnClickListener(clickListener);
        findViewById(R.id.ttdp_draw_comment_out).setOnClickListener(clickListener);

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Retry reloads only when the network is connected; otherwise it shows a toast and leaves
        // the error view up.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(getContext())){
                    webView.loadUrl(url);
                }else{
                    ToastUtils.show(getContext(), getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        initWebView();

        // Stays visible until the page finishes, the main URL fails, or a trackEvent message
        // arrives.
        loadingLayout.setVisibility(View.VISIBLE);

    }

    public final void initWebView() {
        webView.setOnScrollListener(new DPWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Only the first scroll of the comment list is logged
                if (!scrolled) {
                    scrolled = true;
                    // Logs item, position and total as set through the setters.
                    commentManager.logCommentRollDown(item, position, total);
                }
            }
        });
        WebViewConfigurator.create(getAppContext())
                .setZoomEnabled(false)
                .apply(webView);
        jsBridge = JsBridge.create(webView).addListener(bridgeListener);
        // The same listener object serves both the page client and the chrome client, so loading
        // and error state come from one place.
        webView.setWebViewClient(new ClientEventAdapter(webViewListener));
        webView.setWebChromeClient(new ChromeEventAdapter(webViewListener));
    }

    @Override
    public void loadContent() {
        // Offline, the error view is shown and onCommentOpened is not called, yet removeFragment
        // still calls onCommentClosed.
        if (!NetworkUtils.isConnected(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.show(true);
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            webView.loadUrl(url);
            if (listener != null) {
                listener.onCommentOpened(this);
            }
        }
    }

    public DrawCommentFragment setListener(CommentListener listener) {
        this.listener = listener;
        return this;
    }

    public DrawCommentFragment setItem(FeedItem item) {
        this.item = item;
        return this;
    }

    public DrawCommentFragment setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public DrawCommentFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    public DrawCommentFragment setTotal(int total) {
        this.total = total;
        return this;
    }

    public DrawCommentFragment setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public DrawCommentFragment setParams(DPWidgetDrawParams params) {
        return this;
    }

    // Returns false when an open reply page took the back press
    public boolean onBackPressed() {
        // With no reply page open, a click on the close button runs the animated exit. If
        // closeView is already null, nothing happens and true is still returned.
        if (commentFragment != null) {
            commentFragment.close();
            return false;
        } else if (closeView != null) {
            closeView.performClick();
        }
        return true;
    }

    public final void animateIn() {
        if (rootView != null) {
            rootView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            // Keeps the panel at the animation's end state instead of snapping back.
            anim.setFillAfter(true);
            rootView.startAnimation(anim);
        }
    }

    /**
     * Needs rootView to be non-null, and onDestroy sets it to null. The fragment is removed only
     * when the animation ends, and fillAfter holds the panel at its final position until then.
     */
    public final void animateOut() {
        rootView.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeFragment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(anim);
    }

    @Override
    public void onDestroy() {
        // The bridge is released before the WebView it was created on is released and destroyed.
        if (jsBridge != null) {
            jsBridge.release();
        }
        WebViewUtils.release(getContext(), webView);
        WebViewUtils.destroy(webView);
        webView = null;
        titleView = null;
        closeView = null;
        rootView = null;
        super.onDestroy();
    }

    public final void removeFragment() {
        // The duration is elapsed time since initData; for example, a start at 10,000 ms and a
        // close at 25,000 ms reports 15,000.
        if (SettingsManager.getInstance().isShowTag()) {
            EventTracker.getInstance().report(
                    EventTracker.builder(groupId, extras)
                            .setWebInfo(WebUtils.getWebInfo(webView))
                            .setItemId(itemId)
                            .setThemeColor(AppContext.getContext().getResources().getColor(R.color.ttdp_white_color))
                            .setItem(item)
                            .setDuration(SystemClock.elapsedRealtime() - startTime));
        }

        // The comment page may sit in the host's own or in its child fragment manager
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment fragment = supportFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    // commitAllowingStateLoss lets removal go through even after the host's state
                    // has been saved, where a plain commit would throw.
                    supportFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }

            if (supportFragment.getChildFragmentManager() != null) {
                Fragment fragment = supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        } else if (platformFragment != null) {
            if (platformFragment.getFragmentManager() != null) {
                android.app.Fragment fragment = platformFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    platformFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }

            // The platform child fragment manager exists only from API 17 (JELLY_BEAN_MR1), hence
            // the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && platformFragment.getChildFragmentManager() != null) {
                android.app.Fragment fragment = platformFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    platformFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }

        // The listener is notified last, after the removal transactions are committed.
        if (listener != null) {
            listener.onCommentClosed(this);
        }
    }
}
