/*
 * Loads Baidu native CPU content for a news list and reports the outcome to a BaiduNewsListView.
 * The constructor reads the position id from AdConfigManager and builds one NativeCPUManager bound
 * to that id, with regular landing-page font and dark mode off. It registers an inner listener of
 * which only the load and error callbacks reach the view; all the other callbacks do nothing.
 */
package com.dorromex.ad.newapi.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.nativecpu.CpuLpFontSize;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.jalladex.adshell.AdConfigBean;
import com.jalladex.adshell.manager.AdConfigManager;
import com.dorromex.ad.newapi.baidu.view.BaiduNewsListView;
import com.dorromex.baselib.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BaiduNewsListPresenter extends BasePresenter<BaiduNewsListView> {

    /**
     * Stays empty when AdConfigManager has no config bean, and that empty id is still handed to
     * the manager.
     */
    public String posId = "";
    public NativeCPUManager cpuManager;
    private List<IBasicCPUData> mFeedDataList = new ArrayList<>();
    public boolean isRefresh;
    /**
     * A new presenter has no requestId yet, so the constructor always fills it.
     */
    public String requestId;


    public BaiduNewsListPresenter(Context context) {
        AdConfigBean adConfigBean = AdConfigManager.getInstance().adConfigBean;
        if (null != adConfigBean) {
            posId = adConfigBean.posId;
        }
        if (TextUtils.isEmpty(requestId)) {
            // A UUID without dashes is 32 hex characters, and the first 16 are kept.
            requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        BaiduAdListener baiduAdListener = new BaiduAdListener();
        cpuManager = new NativeCPUManager(context, posId, baiduAdListener);
        cpuManager.setLpFontSize(CpuLpFontSize.REGULAR);
        cpuManager.setLpDarkMode(false);
    }

    public class BaiduAdListener implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdError(String reason, int statusCode) {
            // Passes isRefresh as it stands when the callback fires, so the view learns which kind
            // of load failed; with no view set, the failure is dropped.
            if (null != view) {
                ((BaiduNewsListView) view).onNewsLoadFailed(isRefresh);
            }
        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> arg0) {
            // Hands the SDK list straight to the view, tagged with the current isRefresh.
            if (null != view) {
                ((BaiduNewsListView) view).onNewsLoaded(arg0, isRefresh);
            }
        }

        @Override
        public void onContentClick() {
        }

        @Override
        public void onContentImpression() {
        }

        @Override
        public void onAdStatusChanged(String changeStatus) {
        }

        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {
        }
    }
}
