package app.ads2;

import java.util.HashMap;
import java.util.List;

public interface AdListener {
    /**
     * 广告加载成功的回调方法。
     *
     * @param ad 加载成功的广告对象列表。
     */
    void onAdLoaded(List<? extends NativeAd> ad);

    /**
     * 广告加载失败的回调方法。
     *
     * @param message 错误信息。
     * @param code    错误码。
     */
    void onAdError(String message, int code);

    /**
     * 落地页自定义事件的回调方法。
     *
     * @param map 落地页的自定义信息。
     */
    void onLpCustomEventCallBack(HashMap<String, Object> map);

    /**
     * Dislike 点击按钮的回调方法。
     */
    void onDisLikeAdClick(int errorCode, String message);

    /**
     * 退出 落地页 的回调方法。
     */
    void onExitLp();

    /**
     * 视频下载成功的回调方法。
     */
    void onVideoDownloadSuccess();

    /**
     * 视频下载失败的回调方法。
     */
    void onVideoDownloadFailed();
}
