/*
 * Hosts a tabbed news feed from the DPSdk content SDK inside a calendar list row. Once a host has
 * been set through setFragmentHost, each bind builds a new news widget with the two listener
 * fields attached. It then takes the widget's Fragment and puts it into the row's container
 * through the host's FragmentManager. The news listener leaves its callbacks empty or defers to
 * its base class, while each ad callback writes one line to the log under the class name.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.brarelor.xhwnl.R;

import ha.Logger;

import m8.CalendarItem;

import java.util.List;
import java.util.Map;

public class CalendarNewAdapter extends CalendarTabAdapter.BaseCalendarViewHolder {
    /**
     * Its view id is the target of the fragment transaction in bind, so the layout must give it an
     * id.
     */
    public FrameLayout container;
    public IDPWidget widget;
    public Fragment fragment;
    /**
     * Supplies the FragmentManager that bind uses. It is null until setFragmentHost runs, and
     * while it is null bind shows nothing.
     */
    public NewsViewHolder.FragmentProvider fragmentHost;

    public CalendarNewAdapter(@NonNull View itemView) {
        super(itemView);
        container = (FrameLayout) itemView.findViewById(R.id.container);
    }

    /**
     * Builds the news widget parameters and stores the SDK-created widget in widget, replacing any
     * earlier one. The listener fields passed here are instance initializers, so they are already
     * set by the time any method runs.
     */
    public final void createNewsWidget() {
        DPWidgetNewsParams newsParams = DPWidgetNewsParams.obtain()
                .allowDetailScreenOn(true)
                .allowDetailShowLock(true)
                .offscreenPageLimit(8)
                .channelCategory("__all__")
                .padding(12)
                .scene("新闻信息流")
                .listener(newsListener)
                .adListener(adListener);
        widget = DPSdk.factory().createNewsTabs(newsParams);
    }

    /**
     * Needs a non-null item and host; otherwise the row keeps whatever fragment it already had.
     * Each successful call creates a fresh widget and swaps its fragment in for the container's
     * current one.
     */
    @Override
    public void bind(CalendarItem calendarItem, int position) {
        if (calendarItem == null) {
            return;
        }
        if (fragmentHost == null){
            return;
        }
        FragmentManager fm = fragmentHost.getFragmentManager();
        createNewsWidget();
        fragment = widget.getFragment();
        // commitAllowingStateLoss lets the swap run even after the host has saved its state, where
        // commit would throw IllegalStateException. The trade-off is that the swap may be missing
        // after a state restore.
        fm.beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
    }
    /**
     * Callbacks from the news widget. Empty bodies make those events no-ops here, and the few
     * overrides that call super keep the behaviour of IDPNewsListener itself.
     */
    public final IDPNewsListener newsListener = new IDPNewsListener() {

        /**
         * 详情页加载成功回调
         */
        @Override
        public void onDPNewsDetailLoad() {
        }


        /**
         * 详情页横竖屏播放显示回调
         */
        @Override
        public void onDPNewsVideoDetailOrientation(Map<String, Object> map) {
        }

        /**
         * 详情页视频继续播放回调
         */
        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
        }

        /**
         * 详情页退出回调
         */
        @Override
        public void onDPNewsDetailExit(Map<String, Object> map) {
        }
        /**
         * 新闻详情页进入回调
         */
        @Override
        public void onDPNewsDetailEnter(Map<String, Object> map) {
        }

        /**
         * 详情页退出（仅触发一次回调）
         */
        @Override
        public void onDPNewsDetailExitOnce(Map<String, Object> map) {
        }

        /**
         * 请求新闻数据开始
         */
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> map) {
        }

        @Override
        public View onDPOtherView(DPSecondaryPageType eventType, Map<String, Object> extraInfo) {
            // Returns the base result, so this listener supplies no view of its own for secondary
            // pages.
            return super.onDPOtherView(eventType, extraInfo);
        }

        /**
         * 视频播放回调
         */
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
        }

        /**
         * 请求新闻数据成功
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
        }

        /**
         * 请求新闻数据失败
         */
        @Override
        public void onDPRequestFail(int errCode, String msg, @Nullable Map<String, Object> map) {
        }

        /**
         * 新闻过滤器，不需要过滤，返回 null.
         */
        @Override
        public List<Long> onDPNewsFilter(List<Map<String, Object>> list) {
            return null;
        }

        /**
         * 滑动到列表顶回调
         */
        @Override
        public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
        }

        /**
         * 新闻列表点击回调
         */
        @Override
        public void onDPNewsItemClick(Map<String, Object> map) {
            super.onDPNewsItemClick(map);
        }

        /**
         * 相关推荐新闻列表点击回调
         */
        @Override
        public void onDPRelatedNewsClick(Map<String, Object> map) {
        }

        /**
         * 新闻喜欢回调
         */
        @Override
        public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
        }

        /**
         * 新闻收藏回调
         */
        @Override
        public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
        }

        /**
         * 视频暂停回调
         */
        @Override
        public void onDPVideoPause(Map<String, Object> map) {

        }

        /**
         * 视频结束回调
         */
        @Override
        public void onDPVideoOver(Map<String, Object> map) {

        }

        /**
         * 刷新结束回调
         */
        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
        }

        /**
         * 刷新开始回调
         */
        @Override
        public void onDPRefreshStart() {
            super.onDPRefreshStart();
        }
    };
    /**
     * 广告监听器
     */
    public final IDPAdListener adListener = new IDPAdListener() {
        // Each ad callback only logs: it joins the callback name with the map's toString and
        // passes the text to logAdEvent, changing no state.
        @Override
        public void onDPAdRequest(Map<String, Object> map) {
            logAdEvent("onDPAdRequest map =  " + map.toString());
        }

        @Override
        public void onDPAdRequestSuccess(Map<String, Object> map) {
            logAdEvent("onDPAdRequestSuccess map = " + map.toString());
        }

        @Override
        public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
            // The error code and message are not part of the logged line; only the map is.
            logAdEvent("onDPAdRequestFail map = " + map.toString());
        }

        @Override
        public void onDPAdFillFail(Map<String, Object> map) {
            logAdEvent("onDPAdFillFail map = " + map.toString());
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            logAdEvent("onDPAdShow map = " + map.toString());
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            logAdEvent("onDPAdClicked map = " + map.toString());
        }

        @Override
        public void onDPAdPlayPause(Map<String, Object> map) {
            logAdEvent("onDPAdPlayPause map = " + map.toString());
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            logAdEvent("onDPAdPlayStart map = " + map.toString());
        }

        @Override
        public void onDPAdPlayComplete(Map<String, Object> map) {
            logAdEvent("onDPAdPlayComplete map = " + map.toString());
        }

        @Override
        public void onDPAdPlayContinue(Map<String, Object> map) {
            logAdEvent("onDPAdPlayContinue map = " + map.toString());
        }
    };

    public static void logAdEvent(String msg) {
        // Ad messages go through logMessage so they share its tag.
        logMessage(msg);
    }

    public static void logMessage(String msg) {
        // String.valueOf turns a null message into the text null, so Logger never receives a null
        // string.
        Logger.info("CalendarNewAdapter", String.valueOf(msg));
    }

    /**
     * Must run before bind for a feed to appear; the host is kept and reused on every later bind
     * of this holder.
     */
    public void setFragmentHost(NewsViewHolder.FragmentProvider host) {
        this.fragmentHost = host;
    }
}
