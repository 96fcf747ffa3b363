/*
 * Embeds a news feed from the DP SDK. onViewCreated builds the widget with feed settings and two
 * listeners, then places the widget's own fragment in R.id.container as a child. Visibility, pause
 * and resume changes of this fragment are passed on to that child by hand, and the widget is
 * destroyed together with this fragment. Both listeners only log through logNewsEvent under TAG.
 */
package com.fennovel.kmwnl.module;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.brarelor.baselib.base.BaseFragment;
import com.brarelor.xhwnl.R;

import ha.Logger;

import java.util.List;
import java.util.Map;

public class CalendarTab2Fragment extends BaseFragment {

    /**
     * The Logger tag for every listener message.
     */
    public static final String TAG = CalendarTab2Fragment.class.getSimpleName();
    /**
     * Rebuilt by initNewsWidget on each onViewCreated and destroyed in onDestroy.
     */
    public IDPWidget newsWidget;
    /**
     * Null until onViewCreated runs, which is why every method that forwards to it checks for null
     * first.
     */
    public Fragment mNewsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_calendar2;
    }

    /**
     * Every listener message goes through here, so feed events are routed from one place.
     */
    public static void logNewsEvent(String msg) {
        logMessage(msg);

    }

    /**
     * String.valueOf logs a null message as the text "null" instead of passing null to Logger.
     */
    public static void logMessage(String msg) {
        Logger.log(TAG, String.valueOf(msg));
    }

    /**
     * Request, detail, refresh and click events are logged. Video, orientation, like and favour
     * callbacks do nothing.
     */
    public final IDPNewsListener newsListener = new IDPNewsListener() {
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> map) {
            logNewsEvent("onDPRequestStart");
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            logNewsEvent("onDPRequestSuccess : ");
        }

        @Override
        public void onDPRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extra) {
            // errorCode is not logged; only errorMsg and the extra map are.
            logNewsEvent("onDPRequestFail : " + errorMsg + "; map = " + extra);
        }

        @Override
        public void onDPNewsDetailEnter(Map<String, Object> map) {
            logNewsEvent("onDPNewsDetailEnter");
        }

        @Override
        public void onDPNewsDetailExit(Map<String, Object> map) {
            logNewsEvent("onDPNewsDetailExit");

        }

        @Override
        public void onDPNewsDetailExitOnce(Map<String, Object> map) {
            logNewsEvent("onDPNewsDetailExitOnce");
        }

        @Override
        public void onDPNewsDetailLoad() {
            logNewsEvent("onDPNewsDetailLoad");
        }

        @Override
        public void onDPNewsVideoDetailOrientation(Map<String, Object> map) {
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            //视频播放开始回调
        }

        @Override
        public void onDPVideoPause(Map<String, Object> map) {
            //视频暂停回调
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
            //视频恢复播放回调
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            //视频播放结束回调
        }

        @Override
        public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
            //列表 item 点赞回调
        }

        @Override
        public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
            //列表 item 喜欢回调
        }

        @Override
        public void onDPRelatedNewsClick(Map<String, Object> map) {
            logNewsEvent("onDPRelatedNewsClick");
        }

        // Runs the listener's default behaviour first and logs after, as the refresh callbacks
        // also do.
        @Override
        public void onDPNewsItemClick(Map<String, Object> map) {
            //列表 item Click
            super.onDPNewsItemClick(map);
            logNewsEvent("onDPNewsItemClick");
        }

        @Override
        public List<Long> onDPNewsFilter(List<Map<String, Object>> list) {
            return null;
        }

        @Override
        public void onDPRefreshStart() {
            super.onDPRefreshStart();
            logNewsEvent("onDPRefreshStart");
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            logNewsEvent("onDPRefreshFinish");

        }

        // Logs the call and returns the default result, so this fragment adds no page view of its
        // own.
        @Override
        public View onDPOtherView(DPSecondaryPageType pageType, Map<String, Object> group) {
            logNewsEvent("onDPOtherView");
            return super.onDPOtherView(pageType, group);
        }

        @Override
        public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
            //列表页滑动到顶时回调
            logNewsEvent("onDPNewsScrollTop");
        }
    };
    /**
     * Each ad callback calls extra.toString() directly, so it needs a non-null map.
     */
    public final IDPAdListener adListener = new IDPAdListener() {
        @Override
        public void onDPAdRequest(Map<String, Object> extra) {
            logNewsEvent("onDPAdRequest map =  " + extra.toString());
        }

        @Override
        public void onDPAdRequestSuccess(Map<String, Object> extra) {
            logNewsEvent("onDPAdRequestSuccess map = " + extra.toString());
        }

        @Override
        public void onDPAdRequestFail(int code, String message, Map<String, Object> extra) {
            // Only the map is logged; code and message are dropped.
            logNewsEvent("onDPAdRequestFail map = " + extra.toString());
        }

        @Override
        public void onDPAdShow(Map<String, Object> extra) {
            logNewsEvent("onDPAdShow map = " + extra.toString());
        }

        @Override
        public void onDPAdClicked(Map<String, Object> extra) {
            logNewsEvent("onDPAdClicked map = " + extra.toString());

        }

        @Override
        public void onDPAdFillFail(Map<String, Object> extra) {
            logNewsEvent("onDPAdFillFail map = " + extra.toString());

        }

        @Override
        public void onDPAdPlayComplete(Map<String, Object> extra) {
            logNewsEvent("onDPAdPlayComplete map = " + extra.toString());

        }

        @Override
        public void onDPAdPlayContinue(Map<String, Object> extra) {
            logNewsEvent("onDPAdPlayContinue map = " + extra.toString());

        }

        @Override
        public void onDPAdPlayPause(Map<String, Object> extra) {
            logNewsEvent("onDPAdPlayPause map = " + extra.toString());

        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> extra) {
            logNewsEvent("onDPAdPlayStart map = " + extra.toString());

        }
    };

    /**
     * Builds a new widget on each call, with detail screen-on and lock-screen display allowed,
     * offscreenPageLimit 8, all channels and padding 12. Both listeners are attached before
     * createNewsTabs, and this must run before newsWidget.getFragment() is read.
     */
    public final void initNewsWidget() {
        // 配置新闻列表参数
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.allowDetailScreenOn(true)
                .allowDetailShowLock(true)
                .offscreenPageLimit(8)
                .channelCategory("__all__")  // 显示所有分类
                .padding(12)
                .scene("新闻信息流")  // 设置场景名称
                .listener(newsListener)
                .adListener(adListener);


        // 创建 Widget
        if (newsWidget != null) {
            newsWidget.destroy();
        }
        newsWidget = DPSdk.factory().createNewsTabs(params);
    }

    /**
     * The null check covers a fragment that is destroyed before onViewCreated ever created the
     * widget.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (newsWidget != null) {
            newsWidget.destroy();
        }
    }


    /**
     * onHiddenChanged is not sent to child fragments, so it is passed on to the feed fragment
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //透传生命周期
        if (mNewsFragment != null) {
            mNewsFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * Forwarded behind the same null guard as onResume, so it does nothing before the child
     * exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mNewsFragment != null) {
            mNewsFragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mNewsFragment != null) {
            mNewsFragment.onResume();
        }
    }

    /**
     * commitNow attaches the feed fragment synchronously, so it is already in R.id.container when
     * this method returns. A recreated view builds a new widget and replaces the old child.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initNewsWidget();
        mNewsFragment = newsWidget.getFragment();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, mNewsFragment)
                .commitNow();

    }

    /**
     * Passed on only once mNewsFragment exists; a hint that arrives before onViewCreated does not
     * reach the feed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mNewsFragment != null) {
            mNewsFragment.setUserVisibleHint(isVisibleToUser);
        }

    }
}
