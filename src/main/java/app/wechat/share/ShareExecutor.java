/*
 * Callback interface through which a finished ShareRequest is handed back.
 */
package app.wechat.share;

public interface ShareExecutor {
    /**
     * 请求的结果返回
     */
    void onResult(ShareRequest result);
}
